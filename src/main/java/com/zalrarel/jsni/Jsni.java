/*
 * Passes each static call from the game to one PlatformAD held in a static field, and passes each
 * event to both the adapter and the game's listener. setPad must run before any other entry,
 * because every forward dereferences pad and would throw NullPointerException while it is null.
 * The configuration is the one piece of state kept on the singleton: setLLabCfg replaces it only
 * after the text parses, and only then tells the adapter. Events go first to the adapter and then
 * to the game's listener, which may be absent.
 */
package com.zalrarel.jsni;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The bridge between the game and Java: the game calls the static entries by name, each is
 * forwarded to the registered PlatformAD, and events go back to the game through java2NativeEvent.
 */
public class Jsni {
    private static final String TAG = "Jsni";

    /** What the game registers to receive the events sent by java2NativeEvent. */
    public interface NativeListener {
        void onNativeEvent(String methodName);
    }

    /**
     * Created eagerly when the class loads, so getInstance always returns this same object; only
     * cfg and the two lifecycle forwards live on it, while everything else is static.
     */
    private static final Jsni instance = new Jsni();
    /**
     * Static fields, so there is one adapter and one listener per process; a second setPad or
     * setNativeListener call replaces the earlier one without notice.
     */
    private static PlatformAD pad;
    private static NativeListener nativeListener;

    /** The game's configuration, empty until the game sends one with setLLabCfg. */
    public JSONObject cfg = new JSONObject();

    public static Jsni getInstance() {
        return instance;
    }

    /**
     * The name is used only in the log line; the adapter itself is what the later forwards use.
     */
    public static void setPad(PlatformAD pad, String name) {
        Jsni.pad = pad;
        Log.i(TAG, "platform adapter: " + name);
    }

    public static void setNativeListener(NativeListener listener) {
        nativeListener = listener;
    }

    public void onApplicationCreate(Application application) {
        pad.onApplicationCreate(application);
    }

    public void onActivityCreate(Activity activity) {
        pad.onActivityCreate(activity);
    }

    /**
     * Parsing comes first, so text that is not JSON leaves the previous cfg in place and never
     * reaches the adapter; for example "{}" stores an empty object and forwards it, while
     * "{openSplash" only logs an error.
     */
    public static void setLLabCfg(String json) {
        try {
            instance.cfg = new JSONObject(json);
        } catch (JSONException e) {
            Log.e(TAG, "setLLabCfg: not JSON: " + json, e);
            return;
        }
        // The adapter gets the same JSONObject that is now stored in cfg, not a separate copy.
        pad.setLLabCfg(instance.cfg);
    }

    /**
     * The adapter is told before the game, and it is told even when no listener is set; in that
     * case the game misses the event and only a warning is logged.
     */
    public static void java2NativeEvent(String methodName) {
        pad.java2NativeEvent(methodName);
        if (nativeListener != null) {
            nativeListener.onNativeEvent(methodName);
        } else {
            Log.w(TAG, "no native listener for " + methodName);
        }
    }

    /**
     * The entries from here on are plain forwards with no checks of their own; RunApp looks them
     * up by name through reflection, so renaming one breaks callers that pass the name as a
     * string.
     */
    public static void checkPermmission() { pad.checkPermmission(); }

    public static void initBannerAd(boolean autoShow) { pad.initBannerAd(autoShow); }

    public static void showBannerAd() { pad.showBannerAd(); }

    public static void hideBannerAd() { pad.hideBannerAd(); }

    public static void initInterstitialAd(boolean autoShow) { pad.initInterstitialAd(autoShow); }

    public static void showInterstitialAd() { pad.showInterstitialAd(); }

    public static void hideInterstitialAd() { pad.hideInterstitialAd(); }

    public static void initInterstitialVideoAd(boolean autoShow) { pad.initInterstitialVideoAd(autoShow); }

    public static void showInterstitialVideoAd() { pad.showInterstitialVideoAd(); }

    public static void initRewardAd(boolean autoShow) { pad.initRewardAd(autoShow); }

    public static void showRewardAd() { pad.showRewardAd(); }

    public static void hideRewardAd() { pad.hideRewardAd(); }

    public static void initSplashAd(boolean autoShow) { pad.initSplashAd(autoShow); }

    public static void showSplashAd() { pad.showSplashAd(); }

    public static void hideSplashAd() { pad.hideSplashAd(); }

    public static void onKeyBack() { pad.onKeyBack(); }
}
