/*
 * Gives fragments the same ad flow as BaseActivity and shares its static lastActivityName, so a
 * close event resumes whichever class made the last request. Registration with EventBus spans
 * onCreate to onDestroy. Unlike the activity, its showBannerAd loads a native express ad, and all
 * ad calls go through the host activity from requireActivity.
 */
package com.norsaro.play.aone.b;

import android.os.Bundle;
import android.view.ViewGroup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 封装基础Fragment
 */
public abstract class BaseFragment extends com.norsaro.play.aone.base.BaseFragment {

    // 广告显示状态
    private boolean adShown = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 广告关闭回调
     * @param event 广告关闭事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        // The fragment's own class name is compared, so a request made by an activity never
        // resumes this fragment.
        if (getClass().getName().equals(BaseActivity.lastActivityName)) {
            BaseActivity.lastActivityName = null;
            onAdFinished();
        }
    }

    /**
     * 广告对话框关闭回调
     * @param event 广告对话框关闭事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent event) {

        if(adShown)
        {
            adShown = false;
        }
    }

    /**
     * 广告完成后的回调，需要子类重写实现
     */
    protected void onAdFinished() {
    }

    /**
     * 显示信息流广告
     * @param bannerAd 广告容器
     */
    protected void showBannerAd(ViewGroup bannerAd) {
        if (!AdConfig.adsSuppressed) {
            // On that channel, modes 6 and 8 show no native ad.
            if (AdConfig.isHuaweiChannel() && (AdConfig.adMode == 6 || AdConfig.adMode == 8)) {
                return;
            }
            // requireActivity throws IllegalStateException when the fragment is not attached to an
            // activity.
            AdManager.getInstance().setActivity(requireActivity()).loadNativeExpressAd(bannerAd);
        }
    }

    /**
     * 显示全屏广告或完成
     */
    protected void showAdOrFinish() {
        if (AdConfig.adsSuppressed) {
            onAdFinished();
            return;
        }
        BaseActivity.lastActivityName = getClass().getName();
        // Same rule as the activity: request when adMode is 2 or the channel check fails,
        // otherwise continue at once.
        if (AdConfig.adMode == 2 || !AdConfig.isHuaweiChannel()) {
            AdManager adHelper = AdManager.getInstance();
            adHelper.setActivity(requireActivity());
            adHelper.showFullScreenAdIfReady();
        } else {
            onAdFinished();
        }
    }
}
