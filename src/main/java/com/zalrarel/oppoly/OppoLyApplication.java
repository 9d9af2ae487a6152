/*
 * Initializes the game-center SDK with the app secret, registers an OppoLianYun instance with
 * Jsni, then forwards the Application to Jsni's create hook; handInvokeCreate is public and
 * static.
 */
package com.zalrarel.oppoly;

import android.app.Application;

import com.zalrarel.jsni.Jsni;
import com.nearme.game.sdk.GameCenterSDK;

public class OppoLyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        handInvokeCreate(this);
    }

    public static void  handInvokeCreate(Application application) {
        GameCenterSDK.init(OppoLianYun.appSecret,application);
        Jsni.setPad(new OppoLianYun(), "OppoLianYun");
        Jsni.getInstance().onApplicationCreate(application);
    }
}
