// Stand-in for the OPPO game-centre SDK: the player signed in on the device is named by the system property
// gamecenter.player; payment answers unpaid. Answers are posted on the main looper, logged as "GameCenter".
package com.nearme.game.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.callback.SinglePayCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;
import com.nearme.game.sdk.common.model.biz.ReqUserInfoParam;

import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class GameCenterSDK {
    private static final String TAG = "GameCenter";
    private static GameCenterSDK instance;

    private final String appSecret;
    private final Handler main = new Handler(Looper.getMainLooper());
    /** The signed-in player's name, token and ssoid; null before a login. */
    private String player, token, ssoid;

    private GameCenterSDK(String appSecret) {
        this.appSecret = appSecret;
    }

    public static void init(String appSecret, Context context) {
        instance = new GameCenterSDK(appSecret);
        Log.i(TAG, "init");
    }

    public static GameCenterSDK getInstance() {
        return instance;
    }

    public void doLogin(Context context, ApiCallback callback) {
        main.post(() -> {
            String name = System.getProperty("gamecenter.player", "");
            if (name.isEmpty()) {
                Log.i(TAG, "login failed: no player signed in");
                callback.onFailure("no player signed in", 1010);
                return;
            }
            player = name;
            ssoid = UUID.nameUUIDFromBytes(name.getBytes()).toString();
            token = UUID.nameUUIDFromBytes((appSecret + ssoid).getBytes()).toString();
            Log.i(TAG, "login: " + name);
            callback.onSuccess("login success");
        });
    }

    public void doGetTokenAndSsoid(ApiCallback callback) {
        main.post(() -> {
            if (player == null) {
                callback.onFailure("not logged in", 1010);
            } else {
                callback.onSuccess(new JSONObject(Map.of("token", token, "ssoid", ssoid)).toString());
            }
        });
    }

    public void doGetUserInfo(ReqUserInfoParam param, ApiCallback callback) {
        main.post(() -> {
            if (player != null && token.equals(param.token) && ssoid.equals(param.ssoid)) {
                String info = new JSONObject(Map.of("ssoid", ssoid, "userName", player)).toString();
                Log.i(TAG, "user info: " + info);
                callback.onSuccess(info);
            } else {
                Log.i(TAG, "user info refused: not the signed-in player's");
                callback.onFailure("token and ssoid do not match", 1011);
            }
        });
    }

    public void onExit(Activity activity, GameExitCallback callback) {
        Log.i(TAG, "exit prompt");
        new AlertDialog.Builder(activity)
                .setMessage("确定要退出游戏吗？")
                .setPositiveButton("退出", (dialog, which) -> callback.exitGame())
                .setNegativeButton("取消", null)
                .show();
    }

    public void doSinglePay(Activity activity, PayInfo payInfo, SinglePayCallback callback) {
        main.post(() -> callback.onFailure("unpaid", 1010));
    }
}
