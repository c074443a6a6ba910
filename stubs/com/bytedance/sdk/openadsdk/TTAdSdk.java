// Stand-in for the ad SDK entry point (com.bytedance.sdk.openadsdk, not served by Maven Central): only the members this app calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * 广告服务替身：init 记下配置，start 立即回调：有网络时成功，无网络时失败。
 */
public final class TTAdSdk {

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private static final TTAdManager adManager = new TTAdManager();
    private static TTAdConfig config;
    private static Context appContext;
    static boolean started;

    private TTAdSdk() {
    }

    public static TTAdManager init(Context context, TTAdConfig adConfig) {
        appContext = context.getApplicationContext();
        config = adConfig;
        return adManager;
    }

    /**
     * The service is reached over the network: with no active network the start fails (code 4000),
     * otherwise it succeeds.
     */
    public static void start(Callback callback) {
        if (callback == null) {
            return;
        }
        if (appContext != null && TTAdNative.online(appContext)) {
            started = true;
            callback.success();
        } else {
            callback.fail(4000, "network unavailable");
        }
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }

    /**
     * Only the data string (personalization setting) is taken over from the given config.
     */
    public static void updateAdConfig(TTAdConfig adConfig) {
        if (config == null) {
            config = adConfig;
        } else {
            config.data = adConfig.data;
        }
    }
}
