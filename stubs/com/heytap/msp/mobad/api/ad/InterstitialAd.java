// Stand-in for the OPPO ad SDK's InterstitialAd.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

public class InterstitialAd extends PlaceholderAd {
    private IInterstitialAdListener listener;

    public InterstitialAd(Activity activity, String posId) {
        super(activity, posId);
    }

    public void setAdListener(IInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        log("load");
        answer(0, "ready", listener::onAdReady);
    }

    public void showAd() {
        answer(0, "shown", listener::onAdShow);
    }
}
