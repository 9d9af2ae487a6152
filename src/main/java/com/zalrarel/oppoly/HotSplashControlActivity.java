/*
 * A screen that exists only to host a splash ad. It applies the layout direction passed in the
 * "dir" extra, builds the ad parameters from the adapter's static title and description, and
 * creates the ad with the adapter's splash id. It finishes itself when the ad fails or is
 * dismissed, and does nothing when the ad is shown.
 */
package com.zalrarel.oppoly;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.heytap.msp.mobad.api.ad.SplashAd;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;

/**
 * Shows the splash ad in the layout direction given under "dir", and closes when the ad is
 * dismissed or fails.
 */
public class HotSplashControlActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The direction falls back to left-to-right when the intent has no "dir" extra; it is
        // applied to the decor view so that it covers whatever the ad puts in the window.
        getWindow().getDecorView().setLayoutDirection(getIntent().getIntExtra("dir", View.LAYOUT_DIRECTION_LTR));
        SplashAdParams params = new SplashAdParams.Builder()
                .setTitle(OppoLianYun.splashTitle)
                .setDesc(OppoLianYun.splashDesc)
                .build();
        // The ad object is not stored, and no method is called on it after construction, so
        // creating it is the whole request; the listener below is the only link back to this
        // activity.
        new SplashAd(this, OppoLianYun.splashId, new ISplashAdListener() {
            @Override
            public void onAdShow() {
            }

            // Both failure and dismissal finish the activity, so the user returns to the game
            // whether or not an ad appeared.
            @Override
            public void onAdFailed(String msg) {
                finish();
            }

            @Override
            public void onAdDismissed() {
                finish();
            }
        }, params);
    }
}
