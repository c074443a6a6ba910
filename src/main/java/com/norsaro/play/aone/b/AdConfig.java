/*
 * Holds the ad app id, slot ids, on/off flags and display mode as static state read by AdManager,
 * BaseActivity and BaseFragment. The setters replace slot ids at runtime, and the next ad request
 * AdManager builds picks up the new value.
 */
package com.norsaro.play.aone.b;

import android.text.TextUtils;

import com.norsaro.play.aone.App;

import temeng.ckqoi.camera.R;

public class AdConfig {

    public static String appId = "YOUR_APP_KEY";

    private static String nativeSlotId = "YOUR_NATIVE_SLOT_ID";

    private static String fallbackSlotId = "";


    private static String huaweiSlotId = "YOUR_HUAWEI_SLOT_ID";


    private static String fullVideoSlotId = "YOUR_FULL_VIDEO_SLOT_ID";

    private static String interstitialSlotId = "YOUR_INTERSTITIAL_SLOT_ID";
    private static String bannerSlotId = "YOUR_BANNER_SLOT_ID";

    private static String expressSlotId = "";

    /**
     * 是否允许广告
     */
    public static boolean adsEnabled = true;
    /**
     * 是否禁用广告
     */
    public static boolean adsSuppressed = false;
    public static boolean bannerEnabled = true;
    /**
     * 广告展示模式
     */
    public static int adMode = 1;

    public static String getNativeSlotId() {
        return nativeSlotId;
    }

    public static String getBannerSlotId() {
        return bannerSlotId;
    }

    /**
     * Read by AdManager.loadFullScreenAdAndShow for its vertical full-screen request.
     */
    public static String getInterstitialSlotId() {
        return interstitialSlotId;
    }

    public static String getExpressSlotId() {
        return expressSlotId;
    }

    /**
     * Resolution order: on the channel matched by isHuaweiChannel, huaweiSlotId. Elsewhere
     * fallbackSlotId is used when it is non-empty, and huaweiSlotId otherwise.
     */
    public static String getSlotId() {
        if (isHuaweiChannel()) {
            return huaweiSlotId;
        }
        if (!TextUtils.isEmpty(fallbackSlotId)) {
            return fallbackSlotId;
        }
        return huaweiSlotId;
    }

    /**
     * Read by AdManager.loadFullScreenAd for both the shown and the preloaded video.
     */
    public static String getFullVideoSlotId() {
        return fullVideoSlotId;
    }

    /**
     * Reads the channel string resource through App.getContext() on every call, so the application
     * context must already exist. The comparison is exact and case-sensitive.
     */
    public static boolean isHuaweiChannel() {
        return "huawei".equals(App.getContext().getString(R.string.channel));
    }

    /**
     * Setters store the value without any check.
     */
    public static void setNativeSlotId(String nativeSlotId) {
        AdConfig.nativeSlotId = nativeSlotId;
    }

    public static void setBannerSlotId(String bannerSlotId) {
        AdConfig.bannerSlotId = bannerSlotId;
    }

    public static void setInterstitialSlotId(String interstitialSlotId) {
        AdConfig.interstitialSlotId = interstitialSlotId;
    }

    public static void setExpressSlotId(String expressSlotId) {
        AdConfig.expressSlotId = expressSlotId;
    }

    public static void setHuaweiSlotId(String slotId) {
        AdConfig.huaweiSlotId = slotId;
    }

    public static void setFullVideoSlotId(String slotId) {
        AdConfig.fullVideoSlotId = slotId;
    }
}
