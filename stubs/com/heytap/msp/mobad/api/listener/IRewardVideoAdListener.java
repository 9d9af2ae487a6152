// Stand-in for the OPPO ad SDK's IRewardVideoAdListener.
package com.heytap.msp.mobad.api.listener;

public interface IRewardVideoAdListener {
    void onAdSuccess();

    void onAdFailed(String msg);

    void onAdFailed(int code, String msg);

    void onAdClick(long playTime);

    void onVideoPlayClose(long playTime);

    void onVideoPlayStart();

    void onVideoPlayComplete();

    void onVideoPlayError(String msg);

    void onReward(Object... objects);

    void onLandingPageOpen();

    void onLandingPageClose();
}
