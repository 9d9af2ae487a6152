// Stand-in for the OPPO ad SDK's MobAdManager (no ad service can be had here): logs init and exit.
package com.heytap.msp.mobad.api;

import android.content.Context;
import android.util.Log;

public class MobAdManager {
    private static final MobAdManager instance = new MobAdManager();

    public static MobAdManager getInstance() {
        return instance;
    }

    public void init(Context context, String appId, InitParams params) {
        Log.i("MobAd", "init appId=" + appId + " debug=" + params.debug);
    }

    public void exit(Context context) {
        Log.i("MobAd", "exit: ad SDK released");
    }
}
