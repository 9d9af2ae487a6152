// Stand-in for the OPPO game-centre SDK's ReqUserInfoParam.
package com.nearme.game.sdk.common.model.biz;

public class ReqUserInfoParam {
    public final String token, ssoid;

    public ReqUserInfoParam(String token, String ssoid) {
        this.token = token;
        this.ssoid = ssoid;
    }
}
