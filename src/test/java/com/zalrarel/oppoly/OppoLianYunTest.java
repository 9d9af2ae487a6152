/*
 * Drives the app through the same Jsni statics the game uses and watches the results from outside:
 * log lines under the tags Jsni, MobAd, GameCenter and UMeng, toasts, started intents, views under
 * the content root, and the events the game would receive. Ad and login answers are posted on the
 * main looper, so most tests idle the looper after each call. Delayed answers need the looper
 * clock to move, and the code's Timers need real time to pass. Because Jsni keeps its state in
 * static fields, each test resets the listener and the signed-in player before it runs.
 */
package com.zalrarel.oppoly;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrarel.jsni.Jsni;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The jobs of the adapter, reached through Jsni as the game reaches it. */
@RunWith(RobolectricTestRunner.class)
public class OppoLianYunTest {
    private static final String PLAYER = "gamecenter.player";
    /**
     * JUnit makes a new instance for each test, so each test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void signInWithPhonePermission() {
        System.setProperty(PLAYER, "alice");
        // Granted by default so that start() does not ask for the permission; tests that want the
        // request deny it first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // A method reference to the list, so every event sent through Jsni.java2NativeEvent is
        // recorded in order.
        Jsni.setNativeListener(events::add);
    }

    private static MainActivity start() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // setupActivity only creates, starts and resumes the activity; the idle runs the posted
        // login and user-info answers that follow.
        idle();
        return activity;
    }

    /**
     * Matches by substring, so a prefix such as "user info: {" counts the line whatever JSON
     * follows it.
     */
    private static long logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.contains(text)).count();
    }

    /** Waits for the code's 3 s Timers, then runs what they posted. */
    private static void waitForTimers() throws InterruptedException {
        // 3300 ms leaves 300 ms beyond the 3 s Timers; idle alone would not help, since it does
        // not advance real time.
        Thread.sleep(3300);
        idle();
    }

    private static long mobAd(String step) {
        return logged("MobAd", step);
    }

    /**
     * Runs only the tasks that are due now; answers posted with a delay stay queued.
     */
    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Moves the looper clock 3 s, which reaches answers posted with the ads' 3000 ms PLAY_MILLIS
     * delay, such as the end of a video or a splash.
     */
    private static void play() {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /**
     * The first child of the content root, which the tests expect to be the container where the
     * adapter puts banner views.
     */
    private static ViewGroup overlay(MainActivity activity) {
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void appStartInitialisesSdksAndBeginsLogin() {
        start();
        assertEquals(1, logged("Jsni", "platform adapter: OppoLianYun"));
        assertEquals(1, mobAd("init appId=" + OppoLianYun.appId));
        assertEquals(1, logged("GameCenter", "login: alice"));
    }

    @Test
    public void loginLeadsToUserInfo() {
        start();
        assertEquals(1, logged("GameCenter", "user info: {"));
    }

    /**
     * With no player signed in, each login attempt fails, giving three failure log lines and three
     * toasts, the last one announcing the exit; the activity finishes only after the 3 s Timer.
     */
    @Test
    public void failedLoginRetriesThreeTimesThenCloses() throws InterruptedException {
        System.clearProperty(PLAYER);
        MainActivity activity = start();
        assertEquals(3, logged("GameCenter", "login failed"));
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("无法登录，即将自动退出。", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        waitForTimers();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loginThatSucceedsOnRetryStopsRetrying() {
        System.clearProperty(PLAYER);
        Robolectric.buildActivity(MainActivity.class).create();
        // Runs a single queued task while the property is still cleared; the one toast shows that
        // this task was a failed login attempt.
        shadowOf(getMainLooper()).runOneTask();
        // Setting the player before the next idle lets the retry succeed, so user info is fetched
        // once and no further toasts appear.
        System.setProperty(PLAYER, "alice");
        idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(1, logged("GameCenter", "user info: {"));
    }

    @Test
    public void activityStartAddsOverlayRequestsPermissionAndStartsUMeng() {
        // Overrides the grant made in @Before, so starting the activity must ask for the
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        MainActivity activity = start();
        assertEquals(0, overlay(activity).getChildCount());
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(1, logged("UMeng", "id:"));
    }

    @Test
    public void grantedPermissionIsNotRequested() {
        assertNull(shadowOf(start()).getLastRequestedPermission());
    }

    @Test
    public void configWithOpenSplashOpensSplashAfterThreeSeconds() throws InterruptedException {
        MainActivity activity = start();
        Jsni.setLLabCfg("{\"openSplash\":1}");
        waitForTimers();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(HotSplashControlActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void splashStaysClosedWhenOpenSplashIsZeroOrMissing() throws InterruptedException {
        // Each config gets a fresh MainActivity, and the check reads only that activity's started
        // intents, so a value of 0 and a missing key are each shown to keep the splash closed.
        for (String cfg : new String[]{"{\"openSplash\":0}", "{}"}) {
            MainActivity activity = start();
            Jsni.setLLabCfg(cfg);
            waitForTimers();
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void configThatIsNotJsonLeavesCfgAsItWas() throws Exception {
        start();
        Jsni.setLLabCfg("{\"openSplash\":1}");
        // Not JSON, so the cfg from the line above, with openSplash 1, must survive, and the error
        // is logged exactly once.
        Jsni.setLLabCfg("{openSplash");
        assertEquals(1, Jsni.getInstance().cfg.getInt("openSplash"));
        assertEquals(1, logged("Jsni", "not JSON"));
    }

    @Test
    public void splashGetsDirShowsTheAdAndClosesWhenDismissed() {
        MainActivity activity = start();
        Jsni.showSplashAd();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(View.LAYOUT_DIRECTION_LTR, intent.getIntExtra("dir", -1));
        // Swapping in right-to-left proves the splash activity reads the extra, since
        // left-to-right is also its fallback value.
        intent.putExtra("dir", View.LAYOUT_DIRECTION_RTL);
        HotSplashControlActivity splash = Robolectric.buildActivity(HotSplashControlActivity.class, intent).setup().get();
        assertEquals(View.LAYOUT_DIRECTION_RTL, splash.getWindow().getDecorView().getRawLayoutDirection());
        TextView ad = (TextView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(OppoLianYun.splashTitle + "\n" + OppoLianYun.splashDesc, ad.getText().toString());
        assertFalse(splash.isFinishing());
        // Advancing 3 s reaches the splash ad's dismissed answer, which finishes the activity.
        play();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void bannerShowsOnePlaceholderAndInitWithoutShowOnlyLoads() {
        MainActivity activity = start();
        // Two show calls still leave one child in the container, so a second show must not add the
        // view again.
        Jsni.showBannerAd();
        Jsni.showBannerAd();
        idle();
        assertEquals(1, overlay(activity).getChildCount());
        assertEquals("AD", ((TextView) overlay(activity).getChildAt(0)).getText().toString());
        Jsni.hideBannerAd();
        // Initialising without auto-show adds no view, so the container is empty after
        // hideBannerAd; the count of 2 shows the loadAd answers still come in.
        Jsni.initBannerAd(false);
        idle();
        assertEquals(2, mobAd("BannerAd 824534: shown"));
        assertEquals(0, overlay(activity).getChildCount());
    }

    @Test
    public void interstitialInitOnlyLoadsShowPlaysAndHideDestroys() {
        start();
        Jsni.initInterstitialAd(false);
        idle();
        assertEquals(0, mobAd("InterstitialAd 824540: shown"));
        Jsni.showInterstitialAd();
        idle();
        assertEquals(1, mobAd("InterstitialAd 824540: shown"));
        Jsni.hideInterstitialAd();
        // Checked without an idle, so hideInterstitialAd must destroy the ad before it returns,
        // not in a posted task.
        assertEquals(2, mobAd("InterstitialAd 824540: destroyed"));
    }

    @Test
    public void interstitialVideoInitOnlyLoadsAndShowPlays() {
        start();
        Jsni.initInterstitialVideoAd(false);
        idle();
        assertEquals(0, mobAd("InterstitialVideoAd 824540: shown"));
        Jsni.showInterstitialVideoAd();
        idle();
        assertEquals(1, mobAd("InterstitialVideoAd 824540: shown"));
    }

    @Test
    public void rewardVideoRewardsTheGamePreloadsTheNextAndHideDestroysIt() {
        start();
        Jsni.showRewardAd();
        idle();
        // The reward is sent only after the 3 s of play, so nothing reaches the game after the
        // first idle.
        assertEquals(List.of(), events);
        play();
        assertEquals(List.of("playADSuccess"), events);
        // Two loads: the first ad, and the next one fetched once the first is closed.
        assertEquals(2, mobAd("RewardVideoAd 824539: loaded"));
        Jsni.showRewardAd();
        // "load," matches the "load, fetch timeout" line but not "loaded"; the count stays at 2
        // because the second show uses the ad that was already loaded.
        assertEquals(2, mobAd("RewardVideoAd 824539: load,"));
        Jsni.hideRewardAd();
        // After the hide, the destroyed ad is no longer ready, so this show starts a third load.
        Jsni.showRewardAd();
        assertEquals(3, mobAd("RewardVideoAd 824539: destroyed"));
        assertEquals(3, mobAd("RewardVideoAd 824539: load,"));
    }

    @Test
    public void backKeyAsksAndOnlyConfirmingCloses() {
        MainActivity activity = start();
        // The negative button only closes the dialog; the MobAd exit and the finish follow only
        // from the positive button.
        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, mobAd("exit"));
        assertTrue(activity.isFinishing());
    }
}
