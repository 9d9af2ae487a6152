/*
 * Wraps the analytics SDK for an app. The constructor initializes the SDK with the fixed key and
 * the given channel, turns on automatic page collection and SDK logging, then logs the device id
 * and MAC. It also saves the activity in a static field that umevent relies on, so events sent
 * before any instance is built are dropped with a warning.
 */
package com.zalrarel.umeng;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class UMeng {
    //统计app key
    private final String appKey = "YOUR_UMENG_APP_KEY";
    /**
     * Shared by all instances; each new constructor call replaces it.
     */
    private static Activity activity;

    public UMeng(Activity activity, String channel) {
        UMeng.activity = activity;
        UMConfigure.init(this.activity.getApplicationContext(), appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setLogEnabled(true);//开启SDK日志，如不需要可把true改为false
        // The returned array is ignored; this call only writes the values to the debug log.
        getTestDeviceInfo(this.activity.getApplicationContext());

    }

    public static void umevent(String eventName, JSONObject extra) {
        HashMap<String,String> extractProperties = new HashMap<>();
        Iterator<String> keys = extra.keys();
        try {
            // If a lookup throws, copying stops, but keys already copied are still sent below.
            while (keys.hasNext()) {
                String key = keys.next();
                extractProperties.put(key, extra.getString(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 提交自定义事件到Analytics
        if (activity != null) {
            MobclickAgent.onEvent(activity, eventName, extractProperties);
        } else {
            Log.w("UMeng", "activity is null when invoke UMeng.umevent()");
        }
    }

    /**
     * 获取设备信息
     * @param context 上下文
     * @return 设备ID和MAC地址
     */
    public static String[] getTestDeviceInfo(Context context){
        // Slots stay null when context is null or a lookup throws, since exceptions are swallowed.
        String[] deviceInfo = new String[2];
        try {
            if(context != null){
                deviceInfo[0] = DeviceConfig.getDeviceIdForGeneral(context);
                deviceInfo[1] = DeviceConfig.getMac(context);
                Log.d("UMeng", "id:" + deviceInfo[0]);
                Log.d("UMeng", "mac:" + deviceInfo[1]);
            }
        } catch (Exception e){

        }
        return deviceInfo;
    }
}
