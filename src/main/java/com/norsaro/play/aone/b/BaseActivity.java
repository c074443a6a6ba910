/*
 * Adds full-screen and banner ad handling to the app's base activity and hands control back to
 * subclasses through onAdFinished. Each instance stays registered with EventBus from onCreate to
 * onDestroy, so it receives the close events AdManager posts, delivered on the main thread. The
 * static fields are shared by every activity and by BaseFragment: lastActivityName marks which
 * class asked for the full-screen ad, and firstAdAllowed is consumed by AdManager. lastAdTime with
 * adIntervalMs throttles showAdAndBanner and showAdAndBannerOnly. Subclasses call showAdOrFinish
 * and override onAdFinished to continue.
 */
package com.norsaro.play.aone.b;

import android.os.Bundle;
import android.view.ViewGroup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 封装基础Activity
 */
public abstract class BaseActivity extends com.norsaro.play.aone.base.BaseActivity {

    

    // 记录请求全屏广告的Activity的名称
    public static String lastActivityName = null;

    // 全屏广告只展示一次
    public static boolean firstAdAllowed = true;

    // 广告展示间隔
    public static long adIntervalMs = 1000 * 60 * 60;
    public static long adStartTime;
    /**
     * Starts at 0, so the first throttled call in a process always passes the interval check.
     */
    public static long lastAdTime;
    protected boolean adShowing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must stay paired with the unregister in onDestroy; EventBus throws if the same instance
        // registers twice.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 全屏广告关闭回调
     * @param event 全屏广告关闭事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        // Only the class that set lastActivityName reacts, and clearing it first means a later
        // close event is ignored until the next request. Every live instance of that class would
        // still match.
        if (getClass().getName().equals(lastActivityName)) {
            lastActivityName = null;
            onAdFinished();
        }
    }

    /**
     * 广告对话框关闭回调
     * @param event 广告对话框关闭事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent event) {
        if (adShowing) {
            adShowing = false;
        }
    }

    /**
     * 广告完成回调，子类应重写此方法
     */
    protected void onAdFinished() {
    }

    /**
     * 显示全屏广告
     */
    private void showFullScreenAd() {
        if (AdConfig.adMode != 0) {
            // On that channel, modes 4, 7 and 8 skip the full-screen ad and adShowing stays false.
            if (AdConfig.isHuaweiChannel() && (AdConfig.adMode == 4 || AdConfig.adMode == 7 || AdConfig.adMode == 8)) {
                return;
            }

            adShowing = true;
            AdManager adHelper = AdManager.getInstance();
            adHelper.setActivity(this);
            adHelper.loadFullScreenAdAndShow();
        }
    }

    /**
     * 显示横幅广告
     * @param bannerAd Banner广告容器
     */
    private void showBannerAd(final ViewGroup bannerAd) {
        // On that channel, modes 5, 7 and 8 show no banner.
        if (AdConfig.isHuaweiChannel() && (AdConfig.adMode == 5 || AdConfig.adMode == 7 || AdConfig.adMode == 8)) {
            return;
        }

        AdManager.getInstance().setActivity(this).loadBannerAd(bannerAd);
    }

    /**
     * 显示全屏广告和横幅
     * @param adView     Banner广告容器
     * @param bannerAd   广告模式非0时使用的另一个Banner广告容器
     */
    protected void showAdAndBanner(ViewGroup adView, ViewGroup bannerAd) {
        if (AdConfig.adsSuppressed) {
            return;
        }

        // One shared timestamp gates both kinds of ad. With adIntervalMs of one hour, a second
        // call 10 minutes after the first shows neither the full-screen ad nor the banners.
        if (System.currentTimeMillis() - lastAdTime >= adIntervalMs) {
            lastAdTime = System.currentTimeMillis();
            showFullScreenAd();

            // The second container is used only when adMode is not 0, while adView always gets a
            // banner request.
            if (AdConfig.adMode != 0) {
                showBannerAd(bannerAd);
            }

            showBannerAd(adView);
        }
    }

    /**
     * 显示全屏广告和一个横幅广告
     * @param bannerAd Banner广告容器
     */
    protected void showAdAndBannerOnly(ViewGroup bannerAd) {
        if (AdConfig.adsSuppressed) {
            return;
        }

        if (System.currentTimeMillis() - lastAdTime >= adIntervalMs) {
            lastAdTime = System.currentTimeMillis();
            showFullScreenAd();
            showBannerAd(bannerAd);
        }
    }

    /**
     * 显示全屏广告，不显示时直接回调onAdFinished
     */
    protected void showAdOrFinish() {
        if (AdConfig.adsSuppressed) {
            onAdFinished();
            return;
        }
        // Set before the request so the AdCloseEvent that AdManager posts reaches this class.
        lastActivityName = getClass().getName();
        // The ad is requested when adMode is 2 or the channel check fails; otherwise the subclass
        // continues at once.
        if (AdConfig.adMode == 2 || !AdConfig.isHuaweiChannel()) {
            AdManager adHelper = AdManager.getInstance();
            adHelper.setActivity(this);
            adHelper.showFullScreenAdIfReady();
        } else {
            onAdFinished();
        }
    }
}
