// Stand-in for the OPPO ad SDK's InterstitialVideoAd.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;

public class InterstitialVideoAd extends PlaceholderAd {
    private final IInterstitialVideoAdListener listener;

    public InterstitialVideoAd(Activity activity, String posId, IInterstitialVideoAdListener listener) {
        super(activity, posId);
        this.listener = listener;
    }

    public void loadAd() {
        log("load");
        answer(0, "ready", listener::onAdReady);
    }

    public void showAd() {
        answer(0, "shown", listener::onAdShow);
        answer(PLAY_MILLIS, "video complete", listener::onVideoPlayComplete);
        answer(PLAY_MILLIS, "closed", listener::onAdClose);
    }
}
