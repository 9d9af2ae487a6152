// Stand-in for the OPPO ad SDK's RewardVideoAd: a loaded video is ready until shown or destroyed.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

public class RewardVideoAd extends PlaceholderAd {
    private final IRewardVideoAdListener listener;
    private boolean ready;

    public RewardVideoAd(Activity activity, String posId, IRewardVideoAdListener listener) {
        super(activity, posId);
        this.listener = listener;
    }

    public void loadAd(RewardVideoAdParams params) {
        log("load, fetch timeout " + params.fetchTimeout + " ms");
        answer(0, "loaded", () -> {
            ready = true;
            listener.onAdSuccess();
        });
    }

    public boolean isReady() {
        return ready && !destroyed;
    }

    public void showAd() {
        ready = false;
        answer(0, "video start", listener::onVideoPlayStart);
        answer(PLAY_MILLIS, "video complete", listener::onVideoPlayComplete);
        answer(PLAY_MILLIS, "reward", listener::onReward);
        answer(PLAY_MILLIS, "closed", () -> listener.onVideoPlayClose(PLAY_MILLIS));
    }
}
