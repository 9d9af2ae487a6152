// Stand-in for the OPPO ad SDK's SplashAd: a dark placeholder with the title and the description,
// dismissed after PLAY_MILLIS.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.graphics.Color;

import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;

public class SplashAd extends PlaceholderAd {
    public SplashAd(Activity activity, String posId, ISplashAdListener listener, SplashAdParams params) {
        super(activity, posId);
        answer(0, "shown", () -> {
            activity.setContentView(placeholder(params.title + "\n" + params.desc, Color.rgb(0x26, 0x32, 0x38)));
            listener.onAdShow();
        });
        answer(PLAY_MILLIS, "dismissed", listener::onAdDismissed);
    }
}
