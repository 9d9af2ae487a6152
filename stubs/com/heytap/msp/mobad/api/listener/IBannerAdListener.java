// Stand-in for the OPPO ad SDK's IBannerAdListener.
package com.heytap.msp.mobad.api.listener;

public interface IBannerAdListener extends IAdListener {
}
