/*
 * Connects a game-center SDK and an ad SDK to the PlatformAD hooks that Jsni calls.
 * onApplicationCreate starts the login chain (login, then token and ssoid, then user info) and
 * initializes the ad manager. onActivityCreate stores the Activity, adds an overlay that holds the
 * banner, and checks after 3 seconds whether to open the splash. Banner, interstitial,
 * interstitial video and reward ads share one cycle: init destroys the previous instance, builds a
 * new one on the stored Activity and loads it, and autoShow decides whether the ready callback
 * shows it. Ad, splash and back-key methods use activity and frameLayout, so they need
 * onActivityCreate to have run first.
 */
package com.zalrarel.oppoly;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.zalrarel.jsni.Jsni;
import com.zalrarel.jsni.PlatformAD;
import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.ad.InterstitialVideoAd;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;
import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.callback.SinglePayCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;
import com.nearme.game.sdk.common.model.biz.ReqUserInfoParam;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class OppoLianYun extends PlatformAD {

    //-----OPPO游戏联运参数----
    public static final String appSecret = "YOUR_APP_SECRET";
    /**
     * appId is read only in onApplicationCreate, where it is passed to the ad manager's init, so a
     * change after that call does not reach the manager.
     */
    public static String appId = "YOUR_APP_ID", appAdId = "";
    //----end-----

    private Application application;
    /**
     * Set in onActivityCreate; ad constructors, toasts, the splash intent and the exit flow all
     * use this reference.
     */
    private Activity activity;

    /**
     * Placement ids passed to the ad constructors; interstitialId and interstitialVideoId hold the
     * same value, so both interstitial kinds request one placement.
     */
    private final String bannerId = "824534",
            interstitialId = "824540",
            rewardId = "824539",
            interstitialVideoId = "824540";
    private static final String nativeInterstitialId = "824536";
    private static final String iconAdId = "";
    /**
     * Public and static, so other classes can read the splash id and texts without an instance.
     */
    public static final String splashId = "824535", splashTitle = "等一下", splashDesc = "让我缓缓";

    /**
     * Overlay added over the content view in onActivityCreate; the banner view is the only thing
     * placed in it, and it stays null until onActivityCreate runs.
     */
    FrameLayout frameLayout = null;

    @Override
    public void checkPermmission() {
    }


    @Override
    public void setLLabCfg(JSONObject data) {
    }

    @Override
    public void onApplicationCreate(Application application) {
        // Kept so that the retry in doLogin's failure callback can log in again with the same
        // Application.
        this.application = application;
        // Login is requested once per process start here; any further attempts come only from the
        // retry path in doLogin.
        doLogin(application);
        InitParams params = new InitParams.Builder()
                .setDebug(true)
                .build();

        MobAdManager.getInstance().init(application, appId, params);
    }

    @Override
    public void onActivityCreate(Activity activity) {
        this.activity = activity;
        // The overlay spans the whole window, so the banner's own bottom gravity inside it puts
        // the ad at the bottom of the screen.
        frameLayout = new FrameLayout(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        activity.addContentView(frameLayout, params);
        // Runtime permission requests exist only from API 23 (M) on; older devices skip this
        // block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 0);
            }
        }
        // 延迟 3 秒后按配置决定是否显示开屏广告
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // getInt throws if cfg is null or openSplash is missing or not a
                            // number, and the catch swallows that, so a bad config just means no
                            // splash; 1 opens it and 0 does not.
                            if (Jsni.getInstance().cfg.getInt("openSplash") > 0) {
                                showSplashAd();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }, 3000);
    }

    // OPPO游戏联运广告section开始
    private BannerAd mBannerAd;

    @Override
    public void initBannerAd(boolean autoShow) {
        // Destroying the old instance first means at most one banner is held at a time.
        if (mBannerAd != null) {
            mBannerAd.destroyAd();
        }
        mBannerAd = new BannerAd(activity, bannerId);
        mBannerAd.setAdListener(new IBannerAdListener() {
            @Override
            public void onAdReady() {
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdFailed(String msg) {
            }

            @Override
            public void onAdFailed(int code, String msg) {
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdClose() {
            }
        });
        // With autoShow false the banner is built and loaded but no view is attached, so nothing
        // appears on screen.
        if (autoShow) {
            View adView = mBannerAd.getAdView();
            if (adView != null) {
                // Clears any earlier banner view so only one child stays in the overlay.
                frameLayout.removeAllViews();

                // WRAP_CONTENT with BOTTOM|CENTER_HORIZONTAL centers the banner along the bottom
                // edge of the full-window overlay.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                frameLayout.addView(adView, params);
            }
        }
        mBannerAd.loadAd();
    }

    @Override
    public void showBannerAd() {
        // Every show builds and loads a new banner instead of reusing a loaded one.
        initBannerAd(true);
    }

    @Override
    public void hideBannerAd() {
        // The view is removed from the overlay before the ad is destroyed; a later show attaches a
        // new view.
        frameLayout.removeAllViews();
        if (mBannerAd != null) {
            mBannerAd.destroyAd();
        }
    }

    private InterstitialVideoAd mInterstitialVideoAd;

    @Override
    public void initInterstitialVideoAd(boolean autoShow) {
        if (mInterstitialVideoAd != null) {
            mInterstitialVideoAd.destroyAd();
        }
        // The listener captures autoShow, so a load started with false stays hidden when it
        // becomes ready.
        mInterstitialVideoAd = new InterstitialVideoAd(activity, interstitialVideoId, new IInterstitialVideoAdListener() {
            @Override
            public void onAdReady() {
                if (autoShow) {
                    mInterstitialVideoAd.showAd();
                }
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdFailed(String msg) {
            }

            @Override
            public void onAdFailed(int code, String msg) {
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdClose() {
            }

            @Override
            public void onVideoPlayComplete() {
            }
        });
        mInterstitialVideoAd.loadAd();
    }

    @Override
    public void showInterstitialVideoAd() {
        // Each show starts a new load; the video is shown from onAdReady once loading completes.
        initInterstitialVideoAd(true);
    }

    private InterstitialAd mInterstitialAd;

    @Override
    public void initInterstitialAd(boolean autoShow) {
        if (mInterstitialAd != null) {
            mInterstitialAd.destroyAd();
        }
        // Same cycle as the video interstitial: destroy, rebuild, attach listener, load.
        mInterstitialAd = new InterstitialAd(activity, interstitialId);
        mInterstitialAd.setAdListener(new IInterstitialAdListener() {
            @Override
            public void onAdReady() {
                // Only a load started by showInterstitialAd shows itself;
                // initInterstitialAd(false) just loads.
                if (autoShow) {
                    mInterstitialAd.showAd();
                }
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdFailed(String msg) {
            }

            @Override
            public void onAdFailed(int code, String msg) {
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdClose() {
            }
        });
        mInterstitialAd.loadAd();
    }

    @Override
    public void showInterstitialAd() {
        initInterstitialAd(true);
    }

    @Override
    public void hideInterstitialAd() {
        if (mInterstitialAd != null) {
            mInterstitialAd.destroyAd();
        }
    }

    private RewardVideoAd mRewardVideoAd;

    @Override
    public void initRewardAd(boolean autoShow) {
        if (mRewardVideoAd != null) {
            mRewardVideoAd.destroyAd();
        }
        // The reward listener links three paths: load success shows when asked, close preloads the
        // next ad, and reward is reported to the native side.
        mRewardVideoAd = new RewardVideoAd(activity, rewardId, new IRewardVideoAdListener() {
            @Override
            public void onAdSuccess() {
                if (autoShow) {
                    // isReady is checked again before showing, so a success callback for an ad
                    // that cannot play yet shows nothing.
                    if (mRewardVideoAd.isReady()) {
                        mRewardVideoAd.showAd();
                    }
                }
            }

            @Override
            public void onAdFailed(String msg) {
            }

            @Override
            public void onAdFailed(int code, String msg) {
            }

            @Override
            public void onAdClick(long playTime) {
            }

            // The reload passes false, so the next showRewardAd finds a ready ad and takes the
            // fast path instead of waiting for a load.
            @Override
            public void onVideoPlayClose(long playTime) {
                // 关闭后预加载下一条激励视频
                initRewardAd(false);
            }

            @Override
            public void onVideoPlayStart() {
            }

            @Override
            public void onVideoPlayComplete() {
            }

            @Override
            public void onVideoPlayError(String msg) {
            }

            @Override
            public void onReward(Object... objects) {
                // The reward reaches the native side as the event name playADSuccess; no other
                // line in this class sends an event.
                Jsni.java2NativeEvent("playADSuccess");
            }

            @Override
            public void onLandingPageOpen() {
            }

            @Override
            public void onLandingPageClose() {
            }
        });
        // Sets the SDK fetch timeout to 3000 for this load.
        RewardVideoAdParams rewardVideoAdParams = new RewardVideoAdParams.Builder().setFetchTimeout(3000).build();
        mRewardVideoAd.loadAd(rewardVideoAdParams);
    }

    @Override
    public void showRewardAd() {
        // Fast path: a preloaded ad, for example one from the reload after a close, is shown
        // directly; otherwise a new load is started that shows itself on success.
        if (mRewardVideoAd != null && mRewardVideoAd.isReady()) {
            mRewardVideoAd.showAd();
            return;
        }
        initRewardAd(true);
    }

    @Override
    public void hideRewardAd() {
        if (mRewardVideoAd != null) {
            mRewardVideoAd.destroyAd();
        }
    }

    @Override
    public void onKeyBack() {
        // Back is handed to the game-center exit flow; the Activity finishes only when its
        // exitGame callback fires.
        GameCenterSDK.getInstance().onExit(activity, new GameExitCallback() {
            @Override
            public void exitGame() {
                // The ad manager is shut down first, while the Activity passed to it is still
                // running.
                MobAdManager.getInstance().exit(activity);
                activity.finish();
            }
        });
    }


    @Override
    public void initSplashAd(boolean autoShow) {
        // The splash runs in its own Activity; autoShow is not read, so init and show behave the
        // same, and the current layout direction goes along under the key dir.
        Intent intent = new Intent(activity, HotSplashControlActivity.class);
        Configuration configuration = activity.getResources().getConfiguration();
        Bundle bundle = new Bundle();
        bundle.putInt("dir", configuration.getLayoutDirection());
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public void showSplashAd() {

        initSplashAd(true);
    }

    @Override
    public void hideSplashAd() {

    }

    /**
     * Counts all attempts, the first included: failures bring it to 2 and 1, which retry, and the
     * third failure reaches 0 and schedules finish, so login is tried three times in total.
     */
    private int loginRetryCount = 3;

    private void doLogin(Context applicationContext) {
        GameCenterSDK.getInstance().doLogin(applicationContext, new ApiCallback() {
            @Override
            public void onSuccess(String msg) {
                // Success moves on to token and ssoid retrieval, which in turn requests user info.
                doGetTokenAndSsoid();
            }

            @Override
            public void onFailure(String msg, int code) {
                loginRetryCount -= 1;
                if (loginRetryCount > 0) {

                    Toast.makeText(activity, "登录失败，正在重新登录...", Toast.LENGTH_LONG).show();

                    // Retries with the stored Application; when called from onApplicationCreate it
                    // is the same object as the context passed in.
                    doLogin(application);
                } else {
                    Toast.makeText(activity, "无法登录，即将自动退出。", Toast.LENGTH_LONG).show();
                    // Finish runs 3000 ms later and is posted to the UI thread, since the Timer
                    // thread cannot touch the Activity.
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    activity.finish();
                                }
                            });
                        }
                    }, 3000);
                }
            }
        });
    }


    public void doGetTokenAndSsoid() {
        GameCenterSDK.getInstance().doGetTokenAndSsoid(new ApiCallback() {
            @Override
            public void onSuccess(String resultMsg) {

                try {
                    // The result is a JSON string; getString throws if token or ssoid is absent,
                    // and the catch then ends the chain without a user-info request.
                    JSONObject jsonObject = new JSONObject(resultMsg);
                    String token = jsonObject.getString("token");
                    String ssoid = jsonObject.getString("ssoid");
                    doGetUserInfoByCpClient(token, ssoid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String resultMsg, int resultCode) {
            }
        });
    }

    private void doGetUserInfoByCpClient(String token, String ssoid) {

        // The token and ssoid from the previous step are wrapped into the request parameter for
        // the user-info call.
        GameCenterSDK.getInstance().doGetUserInfo(new ReqUserInfoParam(token, ssoid), new ApiCallback() {
            @Override
            public void onSuccess(String msg) {

            }

            @Override
            public void onFailure(String msg, int code) {

            }
        });
    }

    private void doPay() {
        // The order id is the current time in ms plus a random 0 to 999, as a decimal string; for
        // example 5000 plus 42 gives "5042".
        PayInfo payInfo = new PayInfo("" + (System.currentTimeMillis() + new Random().nextInt(1000)), "自定义字段", 1);
        payInfo.setProductDesc("购买后获得500-钻石金色宝箱");
        payInfo.setProductName("商品名称");
        payInfo.setUseCachedChannel(false);
        payInfo.setCallbackUrl("http://gamecenter.wanyol.com:8080/gamecenter/callback_test_url");

        //调起定额支付接口
        GameCenterSDK.getInstance().doSinglePay(activity, payInfo, new SinglePayCallback() {
            @Override
            public void onSuccess(String message) {

                Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(String message, int errCode) {

                // Code 1004 gets the cancel message; any other code gets the failure message.
                if (1004 != errCode) {
                    Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "支付取消", Toast.LENGTH_SHORT).show();
                }

            }


            public void onCallCarrierPay(PayInfo payInfo) {

            }

            /**
             * 调用运营商SDK支付
             */
            @Override
            public void onCallCarrierPay(PayInfo payInfo, boolean isVmCard) {
                Toast.makeText(activity, "运营商支付", Toast.LENGTH_SHORT).show();
            }

        });
    }

    // OPPO游戏联运广告section结束

    @Override
    public void java2NativeEvent(String methodName) {

    }
}
