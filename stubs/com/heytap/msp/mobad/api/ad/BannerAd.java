// Stand-in for the OPPO ad SDK's BannerAd: a blue placeholder with the word "AD".
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.heytap.msp.mobad.api.listener.IBannerAdListener;

public class BannerAd extends PlaceholderAd {
    private IBannerAdListener listener;
    private View adView;

    public BannerAd(Activity activity, String posId) {
        super(activity, posId);
    }

    public void setAdListener(IBannerAdListener listener) {
        this.listener = listener;
    }

    public View getAdView() {
        if (adView == null) {
            adView = placeholder("AD", Color.rgb(0x15, 0x65, 0xC0));
        }
        return adView;
    }

    public void loadAd() {
        log("load");
        answer(0, "ready", listener::onAdReady);
        answer(0, "shown", listener::onAdShow);
    }
}
