/*
 * Wraps the ad SDK's native loader in one shared instance and routes ad results back to screens
 * through EventBus. The gated path runs showFullScreenAdIfReady, then showCachedFullScreenAd,
 * which shows a preloaded video or calls loadFullScreenAd(true). Closing either video posts
 * AdCloseEvent and preloads the next one with loadFullScreenAd(false). loadFullScreenAdAndShow
 * uses the interstitial slot and shows on load. The banner and native express loaders render one
 * ad into a container and can attach a DislikeDialog that empties it. Callers must call
 * setActivity first, since every show and width calculation uses the stored activity.
 */
package com.norsaro.play.aone.b;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.norsaro.play.aone.App;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class AdManager {
    /**
     * Can be null when the initializer yields none; getInstance retries creation, and every load
     * that starts from a screen checks it.
     */
    private TTAdNative adLoader;
    private static AdManager instance;
    /**
     * Preloaded video waiting to be shown; only loadFullScreenAd(false) fills it, and it is
     * cleared when that ad closes.
     */
    private TTFullScreenVideoAd fullScreenAd;
    /**
     * Last activity passed to setActivity, kept until replaced and used for every show and for the
     * screen width.
     */
    private Activity activity;

    private AdManager() {
        adLoader = AdInitializer.getAdManager().createAdNative(App.getContext());

    }

    /**
     * Creates the instance on first call without locking, and on every call retries the loader if
     * it is still null.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        if (instance.adLoader == null) {
            instance.adLoader = AdInitializer.getAdManager().createAdNative(App.getContext());
        }
        return instance;
    }

    private void showCachedFullScreenAd() {
        // No preloaded video yet, so one is loaded and shown as soon as it arrives.
        if(fullScreenAd == null)
        {
            loadFullScreenAd(true);
        }
        else
        {
            fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdShow() {
                    Log.d("广告TAG", "Callback --> FullVideoAd show");
                }

                @Override
                public void onAdVideoBarClick() {
                    Log.d("广告TAG", "Callback --> FullVideoAd bar click");
                }

                @Override
                public void onAdClose() {
                    Log.d("广告TAG", "Callback --> FullVideoAd close");
                    // Dropping the reference before posting keeps a closed ad from being shown
                    // again; the reload then stores a fresh one.
                    fullScreenAd = null;
                    postAdClose();
                    loadFullScreenAd(false);
                }

                @Override
                public void onVideoComplete() {
                    Log.d("广告TAG", "Callback --> FullVideoAd complete");
                }

                @Override
                public void onSkippedVideo() {
                    Log.d("广告TAG", "Callback --> FullVideoAd skipped");
                }
            });
            // Shown in the activity stored at this moment, not the one current when it was
            // preloaded.
            fullScreenAd.showFullScreenVideoAd(activity);
        }

    }

    private void postAdClose() {
        EventBus.getDefault().post(new AdCloseEvent());
    }

    private void postAdDialogClose() {
        EventBus.getDefault().post(new AdDialogCloseEvent());
    }

    public void loadFullScreenAdAndShow() {
        // When no request can be made, AdDialogCloseEvent is posted so the screens clear their
        // showing flags.
        if (adLoader != null && AdConfig.adsEnabled && !AdConfig.adsSuppressed) {
            AdSlot adSlot = new AdSlot.Builder().setCodeId(AdConfig.getInterstitialSlotId())
                    .setExpressViewAcceptedSize(500, 500)
                    .setSupportDeepLink(true)
                    .setOrientation(TTAdConstant.VERTICAL)
                    .build();
            adLoader.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    Log.i("广告TAG", "插屏广告，" + code + " : " + message);
                    postAdDialogClose();
                }

                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                    // Shown at once; its close (like a failed load) posts AdDialogCloseEvent, never
                    // AdCloseEvent.
                    ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                        }

                        @Override
                        public void onAdVideoBarClick() {
                        }

                        @Override
                        public void onAdClose() {
                            postAdDialogClose();
                        }

                        @Override
                        public void onVideoComplete() {
                        }

                        @Override
                        public void onSkippedVideo() {
                        }
                    });
                    ad.showFullScreenVideoAd(activity);
                }

                @Override
                public void onFullScreenVideoCached() {
                }

                @Override
                public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                }
            });
        }
        else
        {
            postAdDialogClose();
        }
    }

    /**
     * 加载信息流广告
     *
     * @param container 广告容器
     */
    public void loadNativeExpressAd(final ViewGroup container) {
        if (adLoader == null || !AdConfig.adsEnabled || AdConfig.adsSuppressed) {
            return;
        }
        if (container == null) {
            return;
        }

        // Clearing first removes a previous ad even if this request fails.
        container.removeAllViews();


        float expressViewWidth = QMUIDisplayHelper.getScreenWidth(activity);
        float expressViewHeight = 0;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getExpressSlotId())
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .build();

        adLoader.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("广告TAG", "loadExpressAd code==" + code + ", message = " + message);
                container.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {

                // An empty result leaves the container cleared.
                if (ads == null || ads.size() == 0) {
                    return;
                }

                TTNativeExpressAd mTTAd = ads.get(0);
                mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {

                    }

                    @Override
                    public void onAdShow(View view, int type) {


                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {

                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {

                        // Only one ad view is kept, because the rendered view replaces whatever
                        // the container held.
                        container.removeAllViews();
                        container.addView(view);
                    }
                });

                DislikeInfo dislikeInfo = mTTAd.getDislikeInfo();
                // The custom dialog is attached only when the ad carries at least one reason.
                if (dislikeInfo != null && dislikeInfo.getFilterWords() != null && !dislikeInfo.getFilterWords().isEmpty()) {
                    DislikeDialog dislikeDialog = new DislikeDialog(activity, dislikeInfo);
                    dislikeDialog.setFilterCallback(new DislikeDialog.FilterSelectListener() {
                        @Override
                        public void onFilterSelected(FilterWord filterWord) {
                            // Any chosen reason removes the ad; the selected word itself is not
                            // used.
                            container.removeAllViews();
                        }
                    });

                    dislikeDialog.setDismissListener(new DislikeDialog.DislikeDismissListener() {
                    });
                    mTTAd.setDislikeDialog(dislikeDialog);
                }

                // Rendering triggers onRenderSuccess or onRenderFail, so the container is filled
                // only after this call.
                mTTAd.render();
            }
        });
    }



    /**
     * With showAd true, the video is shown as soon as it loads, and a failure posts AdCloseEvent
     * so the waiting screen still continues. With showAd false, it is kept in fullScreenAd for
     * later and a failure is only logged.
     */
    public void loadFullScreenAd(boolean showAd) {
        AdSlot adSlot = new AdSlot.Builder().setCodeId(AdConfig.getFullVideoSlotId()).build();
        adLoader.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("广告TAG", "全屏视频广告，" + code + " : " + message);
                if(showAd)
                {
                    postAdClose();
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                if(!showAd)
                {
                    // A newer preload overwrites any earlier one.
                    fullScreenAd = ad;
                }
                else
                {
                    ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            Log.d("广告TAG", "Callback --> FullVideoAd show");
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            Log.d("广告TAG", "Callback --> FullVideoAd bar click");
                        }

                        @Override
                        public void onAdClose() {
                            Log.d("广告TAG", "Callback --> FullVideoAd close");
                            // This ad was never stored in fullScreenAd, so there is nothing to
                            // clear before posting and preloading the next.
                            postAdClose();
                            loadFullScreenAd(false);
                        }

                        @Override
                        public void onVideoComplete() {
                            Log.d("广告TAG", "Callback --> FullVideoAd complete");
                        }

                        @Override
                        public void onSkippedVideo() {
                            Log.d("广告TAG", "Callback --> FullVideoAd skipped");
                        }
                    });
                    ad.showFullScreenVideoAd(activity);
                }
            }

            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            }
        });
    }

    /**
     * Returns this so a load call can be chained on it.
     */
    public AdManager setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * 加载Banner广告并显示
     * @param bannerAd Banner广告容器
     */
    public void loadBannerAd(final ViewGroup bannerAd) {
        if (adLoader == null || !AdConfig.adsEnabled || AdConfig.adsSuppressed) {
            return;
        }

        // Banner height is 15% of the screen width; for example, 1080 px wide gives 162 px tall.
        float expressViewWidth = QMUIDisplayHelper.getScreenWidth(activity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getBannerSlotId())
                .setSupportDeepLink(true)
                .setAdCount(3)
                .setExpressViewAcceptedSize(expressViewWidth, (float) (expressViewWidth * .15))
                .build();

        adLoader.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("广告TAG", "showBannerBottom code==" + code + ", message = " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Only the first of the up to three requested ads is used.
                if (ads == null || ads.isEmpty() || ads.get(0) == null) {
                    return;
                }
                TTNativeExpressAd mTTAd = ads.get(0);
                mTTAd.setSlideIntervalTime(3000);
                mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {

                    }

                    @Override
                    public void onAdShow(View view, int type) {

                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {

                        // A null container just drops the rendered view.
                        if (bannerAd != null) {
                            bannerAd.removeAllViews();
                            bannerAd.addView(view);
                        }
                    }
                });

                DislikeInfo dislikeInfo = mTTAd.getDislikeInfo();
                if (dislikeInfo != null && dislikeInfo.getFilterWords() != null && !dislikeInfo.getFilterWords().isEmpty()) {
                    DislikeDialog dislikeDialog = new DislikeDialog(activity, dislikeInfo);
                    dislikeDialog.setFilterCallback(new DislikeDialog.FilterSelectListener() {
                        @Override
                        public void onFilterSelected(FilterWord filterWord) {
                            bannerAd.removeAllViews();
                        }
                    });
                    dislikeDialog.setDismissListener(new DislikeDialog.DislikeDismissListener() {
                    });
                    mTTAd.setDislikeDialog(dislikeDialog);
                }
                mTTAd.render();
            }
        });
    }

    /**
     * 首次请求时展示全屏广告，否则直接发送关闭事件
     */
    public void showFullScreenAdIfReady() {
        // Any of these conditions skips the ad but still posts AdCloseEvent, so the requesting
        // screen's onAdFinished runs right away.
        if (adLoader == null || AdConfig.adsSuppressed || !AdConfig.adsEnabled || !BaseActivity.firstAdAllowed) {
            postAdClose();
        } else {
            // Cleared before showing and never reset in this code, so only the first request in a
            // process can show an ad; later ones take the branch above.
            BaseActivity.firstAdAllowed = false;
            showCachedFullScreenAd();
        }
    }
}
