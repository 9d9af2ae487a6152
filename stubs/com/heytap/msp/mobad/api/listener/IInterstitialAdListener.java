// Stand-in for the OPPO ad SDK's IInterstitialAdListener.
package com.heytap.msp.mobad.api.listener;

public interface IInterstitialAdListener extends IAdListener {
}
