// Stand-in for the ad SDK's full-screen video ad (com.bytedance.sdk.openadsdk, not served by Maven Central): only the members this app calls.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/**
 * 占位全屏视频广告：展示后立即关闭。
 */
public class TTFullScreenVideoAd {

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd() {
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Shows and closes at once, on the calling thread: onAdShow, then onAdClose.
     */
    public void showFullScreenVideoAd(Activity activity) {
        if (listener != null) {
            listener.onAdShow();
            listener.onAdClose();
        }
    }
}
