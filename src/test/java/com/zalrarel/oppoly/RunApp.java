/*
 * Runs the app by hand under Robolectric, outside any assertions. It sends log lines to standard
 * output and prints the events the game would receive. It then starts MainActivity and makes each
 * call listed in the "calls" property, giving every call 4 s of looper and real time. At the end
 * it prints the last started activity with its extras, and whether MainActivity is finishing.
 */
package com.zalrarel.oppoly;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zalrarel.jsni.Jsni;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: Robolectric plays the phone, this class plays the game. It calls the Jsni entries named
 * in -Dcalls ("name" or "name=argument", separated by ";"); -Dgamecenter.player=NAME signs a player in.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    @Test
    public void run() throws Exception {
        // Without this, log lines would stay in ShadowLog and never appear in the console.
        ShadowLog.stream = System.out;
        Jsni.setNativeListener(event -> System.out.println("game <- event " + event));
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // When the property is absent, the split gives [""], which matches no branch below; the
        // loop then just runs 4 s once and reports.
        for (String call : System.getProperty("calls", "").split(";")) {
            System.out.println("game -> Jsni." + call);
            // The limit of 2 keeps everything after the first "=" as the argument, so
            // "setLLabCfg={\"a\":\"b=c\"}" still passes whole JSON. A ";" inside the JSON would
            // still split the call in the line above.
            String[] nameAndArgument = call.split("=", 2);
            // A bare name calls the no-argument method of that name, for example "showRewardAd".
            if (nameAndArgument.length == 1 && !call.isEmpty()) {
                Jsni.class.getMethod(call).invoke(null);
            } else if (call.startsWith("setLLabCfg=")) {
                Jsni.setLLabCfg(nameAndArgument[1]);
            } else if (nameAndArgument.length == 2) {
                // Any text other than "true", ignoring case, parses to false, so
                // "initBannerAd=yes" initialises without auto-show; an unknown name throws
                // NoSuchMethodException and ends the run.
                Jsni.class.getMethod(nameAndArgument[0], boolean.class).invoke(null, Boolean.parseBoolean(nameAndArgument[1]));
            }
            runFewSeconds();
        }
        Intent started = shadowOf(activity).getNextStartedActivity();
        System.out.println("activity started last: " + started + " " + (started == null ? "" : started.getExtras()));
        System.out.println("MainActivity finishing: " + activity.isFinishing());
    }

    /** Lets the main looper and its clock run 4 s, in real time too, for the code's Timers. */
    private static void runFewSeconds() throws InterruptedException {
        // 40 steps of 100 ms give 4 s, with sleep and looper clock moving together, so real-time
        // Timers and delayed looper posts both come due within each call.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
