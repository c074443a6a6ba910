/*
 * Brings up the TTAdSdk ad library once per process and keeps its personalized-ads setting in step
 * with a stored user choice. init runs TTAdSdk.init a single time and then TTAdSdk.start, and a
 * static flag guards each step. A failed start clears its flag, so a later init tries again. The
 * choice is kept in the ADNotice preferences under isOpen. buildPersonalAdsJson turns it into the
 * config data string, both when the config is first built and when setNoticeOpen changes it at run
 * time.
 */
package com.norsaro.play.aone.b;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.norsaro.play.aone.App;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdInitializer {

    /**
     * Set right after TTAdSdk.init, so the library is initialized at most once; nothing resets it.
     */
    private static boolean initialized;
    /**
     * True from the moment a start is requested and cleared only by the fail callback. After a
     * success it stays set, so later calls never start again.
     */
    private static boolean starting;

    private static TTAdConfig buildConfig() {
        // The personalization data is read from the stored choice when the config is built, so the
        // first init reflects whatever setNoticeOpen saved earlier.
        return new TTAdConfig.Builder()
                .appId(AdConfig.appId)
                .directDownloadNetworkType()
                .data(buildPersonalAdsJson(isNoticeOpen()))
                .useTextureView(true)
                .allowShowNotify(true)
                .debug(false)
                .supportMultiProcess(false)
                .build();
    }

    private static void initSdk(TTAdSdk.Callback callback){
        if(!initialized) {
            TTAdSdk.init(App.getInstance(), buildConfig());
            initialized = true;
        }
        startSdk(callback);
    }

    private static void startSdk(TTAdSdk.Callback callback){
        if(!starting){
            starting = true;
            // The wrapper passes each result on to the caller's callback, which may be null.
            TTAdSdk.start(new TTAdSdk.Callback() {
                @Override
                public void success() {
                    if(callback != null) {
                        callback.success();
                    }
                }

                @Override
                public void fail(int code, String msg) {
                    starting = false;
                    if(callback != null) {
                        callback.fail(code, msg);
                    }
                }
            });
        }else{
            // Reached while a start is still pending or after it has succeeded; either way the
            // caller gets success at once, without waiting for the pending result.
            if(callback != null) {
                callback.success();
            }
        }

    }

    public static TTAdManager getAdManager(){
        return TTAdSdk.getAdManager();
    }

    /**
     * Produces a one-entry array. For example, true gives
     * [{"name":"personal_ads_type","value":"1"}] and false gives value "0". On a JSON error the
     * trace is printed and "" is returned.
     */
    private static String buildPersonalAdsJson(boolean allow){
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject json = new JSONObject();
            json.put("name", "personal_ads_type");
            json.put("value", allow ? "1" : "0");
            jsonArray.put(json);
            return jsonArray.toString();
        }catch(Exception e){
            e.printStackTrace();
        }
        return "";
    }

    public static boolean isNoticeOpen() {
        // Defaults to true when nothing is saved, so the value is "1" until setNoticeOpen(false)
        // is called.
        return App.getInstance().getSharedPreferences("ADNotice", Context.MODE_PRIVATE).getBoolean("isOpen", true);
    }

    public static void init(TTAdSdk.Callback callback){
        initSdk(callback);
    }

    public static void setNoticeOpen(boolean allow){
        // apply writes in the background, and the SDK update below uses the argument directly
        // rather than reading the preference back.
        App.getInstance().getSharedPreferences("ADNotice", Context.MODE_PRIVATE).edit().putBoolean("isOpen", allow).apply();
        TTAdSdk.updateAdConfig(new TTAdConfig.Builder().data(buildPersonalAdsJson(allow)).build());
    }

}
