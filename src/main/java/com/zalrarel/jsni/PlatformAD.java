/*
 * The contract an ad and platform adapter fulfils for Jsni: two lifecycle hooks, the parsed
 * configuration, the permission check, init, show and hide for each ad kind, the back key, and the
 * events that go back to the game. Every method is abstract, so an adapter must define all of
 * them, even for ad kinds it does not handle.
 */
package com.zalrarel.jsni;

import android.app.Activity;
import android.app.Application;

import org.json.JSONObject;

/**
 * A platform adapter: Jsni forwards the game's calls to the one registered with Jsni.setPad.
 */
public abstract class PlatformAD {
    public abstract void checkPermmission();

    /**
     * Receives only configuration that has already parsed, because Jsni returns before this call
     * when the text is not JSON.
     */
    public abstract void setLLabCfg(JSONObject data);

    public abstract void onApplicationCreate(Application application);

    public abstract void onActivityCreate(Activity activity);

    public abstract void initBannerAd(boolean autoShow);

    public abstract void showBannerAd();

    public abstract void hideBannerAd();

    public abstract void initInterstitialVideoAd(boolean autoShow);

    public abstract void showInterstitialVideoAd();

    public abstract void initInterstitialAd(boolean autoShow);

    public abstract void showInterstitialAd();

    public abstract void hideInterstitialAd();

    public abstract void initRewardAd(boolean autoShow);

    public abstract void showRewardAd();

    public abstract void hideRewardAd();

    public abstract void onKeyBack();

    public abstract void initSplashAd(boolean autoShow);

    public abstract void showSplashAd();

    public abstract void hideSplashAd();

    /**
     * Called by Jsni.java2NativeEvent before the game's listener receives the same method name.
     */
    public abstract void java2NativeEvent(String methodName);
}
