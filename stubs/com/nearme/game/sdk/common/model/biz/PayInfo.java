// Stand-in for the OPPO game-centre SDK's PayInfo: the order that doSinglePay is asked to charge.
package com.nearme.game.sdk.common.model.biz;

public class PayInfo {
    private final String order, attach;
    private final int amount;
    private String productDesc, productName, callbackUrl;
    private boolean useCachedChannel;

    public PayInfo(String order, String attach, int amount) {
        this.order = order;
        this.attach = attach;
        this.amount = amount;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setUseCachedChannel(boolean useCachedChannel) {
        this.useCachedChannel = useCachedChannel;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }
}
