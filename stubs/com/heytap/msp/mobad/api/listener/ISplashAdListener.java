// Stand-in for the OPPO ad SDK's ISplashAdListener.
package com.heytap.msp.mobad.api.listener;

public interface ISplashAdListener {
    void onAdShow();

    void onAdFailed(String msg);

    void onAdDismissed();
}
