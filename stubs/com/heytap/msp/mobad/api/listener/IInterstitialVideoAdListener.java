// Stand-in for the OPPO ad SDK's IInterstitialVideoAdListener.
package com.heytap.msp.mobad.api.listener;

public interface IInterstitialVideoAdListener extends IAdListener {
    void onVideoPlayComplete();
}
