// Stand-in for the OPPO ad SDK's ads (no ad service can be had here): each answer is posted on the
// main looper, as the real SDK answers after its fetch, and each step is logged with the tag "MobAd".
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

abstract class PlaceholderAd {
    static final long PLAY_MILLIS = 3000;

    final Activity activity;
    private final String posId;
    private final Handler main = new Handler(Looper.getMainLooper());
    boolean destroyed;

    PlaceholderAd(Activity activity, String posId) {
        this.activity = activity;
        this.posId = posId;
    }

    /** Posts the answer after delayMillis, logging the step, unless the ad is destroyed by then. */
    void answer(long delayMillis, String step, Runnable answer) {
        main.postDelayed(() -> {
            if (!destroyed) {
                log(step);
                answer.run();
            }
        }, delayMillis);
    }

    void log(String step) {
        Log.i("MobAd", getClass().getSimpleName() + " " + posId + ": " + step);
    }

    TextView placeholder(String text, int colour) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(colour);
        view.setGravity(Gravity.CENTER);
        view.setPadding(40, 20, 40, 20);
        return view;
    }

    public void destroyAd() {
        destroyed = true;
        log("destroyed");
    }
}
