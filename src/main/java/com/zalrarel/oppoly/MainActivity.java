/*
 * The launcher screen. It hands itself to the adapter through Jsni and then starts UMeng with the
 * "oppo" channel. Back presses never reach super.onBackPressed, so the activity closes only when
 * the adapter decides to close it, as it does after the exit prompt is confirmed.
 */
package com.zalrarel.oppoly;

import android.app.Activity;
import android.os.Bundle;

import com.zalrarel.jsni.Jsni;
import com.zalrarel.umeng.UMeng;

/**
 * The launcher activity: hands itself to the adapter and starts UMeng; the back key goes to the
 * adapter's exit prompt.
 */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Jsni.getInstance().onActivityCreate(this);
        new UMeng(this, "oppo");
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back action entirely; without this, the back key would close the
        // game with no prompt.
        Jsni.onKeyBack();
    }
}
