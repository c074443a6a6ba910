/*
 * Robolectric tests that drive real screens and check where ads appear and how the ad gates
 * behave. The gates covered are banner containers, the full-screen ad on a start tap, the time
 * throttle, ad mode, suppression, the channel-dependent slot id, SDK start and retry, and the
 * personal-ads switch. The flow keeps its state in static fields of BaseActivity, AdConfig, the
 * event bus, AdManager and the SDK. resetStatics puts those fields back by reflection around every
 * test, so the tests can run in any order. Small helpers build screens, count ad views in a
 * container, tap the start button and read its result, find the home fragment, and walk through
 * the dislike dialog.
 */
package com.norsaro.play.aone.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.norsaro.play.aone.App;
import com.norsaro.play.aone.MainActivity;
import com.norsaro.play.aone.activity.GetBatteryInfoActivity;
import com.norsaro.play.aone.activity.SettingActivity;
import com.norsaro.play.aone.activity.WzsdActivity;
import com.norsaro.play.aone.fragment.HomeFrament;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import temeng.ckqoi.camera.R;

@RunWith(RobolectricTestRunner.class)
public class AdFlowTest {

    /** The app as built for the Huawei channel (the channel string reads "huawei"). */
    public static class HuaweiApp extends App {
        /**
         * Cached, so the wrapped Resources object is built once per app instance and every caller
         * sees the same override.
         */
        private Resources res;

        @Override
        public Resources getResources() {
            if (res == null) {
                Resources r = super.getResources();
                // The wrapper reuses the real assets, metrics and configuration and overrides only
                // getString, so every other resource lookup behaves as in the normal app.
                res = new Resources(r.getAssets(), r.getDisplayMetrics(), r.getConfiguration()) {
                    @Override
                    public String getString(int id) {
                        // Only the channel string id gets the fixed answer; any other id falls
                        // through to the real resources.
                        return id == R.string.channel ? "huawei" : super.getString(id);
                    }
                };
            }
            return res;
        }
    }

    /**
     * Running both before and after means a test starts from defaults even when the previous one
     * failed midway, and leaves no changed statics behind for other test classes in the same JVM.
     */
    @Before
    @After
    public void resetStatics() throws Exception {
        // true lets the next gated request show the full-screen ad, and a lastAdTime of 0 puts the
        // throttle far in the past, so the first screen of each test gets banners.
        BaseActivity.firstAdAllowed = true;
        BaseActivity.lastAdTime = 0;
        // The banner throttle interval is one hour: 1000 * 60 * 60 = 3,600,000 ms.
        BaseActivity.adIntervalMs = 1000 * 60 * 60;
        BaseActivity.lastActivityName = null;
        AdConfig.adsEnabled = true;
        AdConfig.adsSuppressed = false;
        AdConfig.adMode = 1;
        // Set by reflection because the field cannot be assigned directly; the slot-id tests below
        // change it the same way.
        setStatic(AdConfig.class, "fallbackSlotId", "");
        // Screens of earlier tests stay registered and AdManager keeps their app: start afresh.
        setStatic(EventBus.class, "defaultInstance", null);
        setStatic(AdManager.class, "instance", null);
        // Marks the SDK as started so screens get ad loaders by default; the test for the
        // not-yet-started path turns this off itself.
        setStatic(TTAdSdk.class, "started", true);
        // Clears the recorded dialogs so getLatestDialog and getShownDialogs only see dialogs of
        // the current test.
        ShadowDialog.reset();
    }

    /**
     * Passes null as the instance, so it works only on static fields; a misspelt name fails the
     * test with NoSuchFieldException.
     */
    private static void setStatic(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /**
     * A null owner reads a static field, which is how sdkConfig reaches the SDK's static config.
     */
    private static Object field(Class<?> c, Object owner, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** What the ad SDK stand-in was configured with (app id or personal-ads data). */
    private static String sdkConfig(String name) throws Exception {
        // Two steps: read the SDK's static config object, then the named field of that object; a
        // non-String field fails with ClassCastException.
        return (String) field(TTAdConfig.class, field(TTAdSdk.class, null, "config"), name);
    }

    private static WzsdActivity wzsd() {
        // setup() runs create, start and resume, so ads placed during those callbacks are already
        // in the views when the activity is returned.
        return Robolectric.buildActivity(WzsdActivity.class).setup().get();
    }

    private static int ads(Activity a, int id) {
        // The child count of the container is the number of ad views placed in it; the id must
        // belong to a ViewGroup or the cast fails.
        return ((ViewGroup) a.findViewById(id)).getChildCount();
    }

    private static String tapStart(WzsdActivity a) {
        ((TextView) a.findViewById(R.id.tv1)).setText("");
        a.findViewById(R.id.startButton).performClick();
        ShadowLooper.idleMainLooper();
        return ((TextView) a.findViewById(R.id.tv1)).getText().toString();
    }

    private static Intent nextStarted() {
        // Each call consumes one started intent, so a second call returning null proves that only
        // one activity was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static HomeFrament home(MainActivity main) {
        // Scans the support fragment manager because the home page is a fragment of MainActivity;
        // it fails the test when no such fragment was added.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFrament) {
                return (HomeFrament) f;
            }
        }
        throw new AssertionError("no home page");
    }

    /** Taps the stand-in ad in the container, then the given row of the dislike dialog. */
    private static Dialog dislike(ViewGroup container, int row) {
        // Child 0 is the ad view, whose click opens the dislike dialog; the row index is passed as
        // both position and id.
        container.getChildAt(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.lv_dislike_custom);
        // performItemClick needs a row view, so one is built from the adapter with no view to
        // recycle.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        // Idling runs the dismissal and view removal that the click posts, so callers can assert
        // on them at once.
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void screenStartedAsUserShowsTheStandInBanner() {
        WzsdActivity a = wzsd();
        ViewGroup banner = a.findViewById(R.id.bannerView);
        // Under the default ad mode 1, both banner containers hold exactly one view.
        assertEquals(1, banner.getChildCount());
        assertEquals("广告", ((TextView) banner.getChildAt(0)).getText().toString());
        assertEquals(1, ads(a, R.id.bannerView2));
    }

    @Test
    public void gatedTapShowsTheFullScreenAdOnFirstRequestOnlyAndContinuesEachTime() {
        WzsdActivity a = wzsd();
        // The first tap shows the full-screen ad, which clears firstAdAllowed, and after the ad
        // the screen continues with "200" and no activity name left recorded.
        assertEquals("200", tapStart(a));
        assertFalse(BaseActivity.firstAdAllowed);
        assertNull(BaseActivity.lastActivityName);
        // 第二次请求不再展示全屏广告，直接继续
        assertEquals("200", tapStart(a));
    }

    @Test
    public void adFinishReachesOnlyTheClassThatAskedOnce() {
        WzsdActivity wzsd = wzsd();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFrament home = home(main);
        // The home page's native ad container fl holds one ad view.
        assertEquals(1, ((ViewGroup) home.getView().findViewById(R.id.fl)).getChildCount());

        // The qib3 tap goes through the ad flow, and its result must start GetBatteryInfoActivity
        // exactly once.
        home.getView().findViewById(R.id.qib3).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(GetBatteryInfoActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(nextStarted());
        // WzsdActivity is also alive and listening, yet its tv1 stays blank, so the finished ad
        // reached only the page that asked.
        assertEquals("", ((TextView) wzsd.findViewById(R.id.tv1)).getText().toString());

        // the activity's request (now without full-screen ad) resumes the activity, not the page
        assertEquals("200", tapStart(wzsd));
        assertNull(nextStarted());
    }

    @Test
    public void interstitialFlagClearsWhenTheAdClosesOrFailsToLoad() {
        // A fresh screen has adShowing false after setup, so the interstitial flag was cleared
        // once the ad closed.
        assertFalse(wzsd().adShowing);
        // The throttle is reset so the second screen requests ads again, this time with no
        // network, and the flag must still end up false.
        BaseActivity.lastAdTime = 0;
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        assertFalse(wzsd().adShowing);
    }

    @Test
    public void screensOpenWithoutAdsUntilTheSdkHasStarted() throws Exception {
        // With the SDK neither started nor starting, prepare() runs while offline, so the start
        // cannot complete.
        setStatic(TTAdSdk.class, "started", false);
        setStatic(AdInitializer.class, "starting", false);
        NetworkInfo online = connectivity().getActiveNetworkInfo();
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        App.getInstance().prepare();
        shadowOf(connectivity()).setActiveNetworkInfo(online);
        // online again, but the SDK has not started: no loader
        WzsdActivity a = wzsd();
        assertEquals(0, ads(a, R.id.bannerView));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(0, ((ViewGroup) home(main).getView().findViewById(R.id.fl)).getChildCount());
        // Without a loader, a gated tap continues at once with "200".
        assertEquals("200", tapStart(a));
        // prepare() online now starts the SDK, and the throttle is reset so the next screen is not
        // blocked from showing a banner.
        App.getInstance().prepare();
        BaseActivity.lastAdTime = 0;
        assertEquals(1, ads(wzsd(), R.id.bannerView));
    }

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Test
    public void suppressedAdsShowNoBannerAndContinueAtOnce() {
        // With ads suppressed, no container is filled, and firstAdAllowed stays true, showing the
        // full-screen ad was never requested.
        AdConfig.adsSuppressed = true;
        WzsdActivity a = wzsd();
        assertEquals(0, ads(a, R.id.bannerView));
        assertEquals(0, ads(a, R.id.bannerView2));
        assertEquals("200", tapStart(a));
        assertTrue(BaseActivity.firstAdAllowed);
        // The activity from the other package obeys the same suppression.
        Activity fcai = Robolectric.buildActivity(com.fc.fcai.MainActivity.class).setup().get();
        assertEquals(0, ads(fcai, R.id.bannerView));
    }

    @Test
    public void bannersFollowTheThrottleAndAdMode() {
        // The first screen fills its banner and stamps lastAdTime.
        WzsdActivity first = wzsd();
        assertEquals(1, ads(first, R.id.bannerView));
        // a second screen within the interval gets no banner
        WzsdActivity second = wzsd();
        assertEquals(0, ads(second, R.id.bannerView));
        assertEquals(0, ads(second, R.id.bannerView2));
        // an interval later, mode 0 fills only the first container
        BaseActivity.lastAdTime -= BaseActivity.adIntervalMs;
        AdConfig.adMode = 0;
        WzsdActivity third = wzsd();
        assertEquals(1, ads(third, R.id.bannerView));
        assertEquals(0, ads(third, R.id.bannerView2));
    }

    @Test
    public void fcaiMainShowsTheBannersThroughTheSameClasses() {
        // An activity from another package fills both containers through the same ad classes.
        Activity fcai = Robolectric.buildActivity(com.fc.fcai.MainActivity.class).setup().get();
        assertEquals(1, ads(fcai, R.id.bannerView));
        assertEquals(1, ads(fcai, R.id.bannerView2));
    }

    @Test
    public void dislikeListsFlattenedReasonsAndATapEmptiesTheContainer() {
        WzsdActivity a = wzsd();
        // Tapping row 1 of the dialog must close it and empty only the first banner container.
        Dialog dialog = dislike(a.findViewById(R.id.bannerView), 1);
        ListView list = dialog.findViewById(R.id.lv_dislike_custom);
        // Three rows, one per reason, listed in a single flat list.
        assertEquals(3, list.getAdapter().getCount());
        String[] names = {"不感兴趣", "屏蔽该广告", "屏蔽此类广告"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((FilterWord) list.getAdapter().getItem(i)).getName());
        }
        assertFalse(dialog.isShowing());
        assertEquals(0, ads(a, R.id.bannerView));
        // The second banner is untouched by the first one's dislike.
        assertEquals(1, ads(a, R.id.bannerView2));

        // the page's native ad too
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup fl = home(main).getView().findViewById(R.id.fl);
        // The home page's native ad obeys the same dislike rule.
        dislike(fl, 0);
        assertEquals(0, fl.getChildCount());
    }

    @Test
    public void slotIdOffTheHuaweiChannel() throws Exception {
        // Under the default test app the channel check is false.
        assertFalse(AdConfig.isHuaweiChannel());
        AdConfig.setHuaweiSlotId("hw");
        // With fallbackSlotId at its reset value, the set slot id is returned; once the fallback
        // is "fb", the fallback is returned instead.
        assertEquals("hw", AdConfig.getSlotId());
        setStatic(AdConfig.class, "fallbackSlotId", "fb");
        assertEquals("fb", AdConfig.getSlotId());
    }

    @Test
    @Config(application = HuaweiApp.class)
    public void huaweiChannelSlotAndModeRules() throws Exception {
        // Under the app subclass above, the channel check is true and the set slot id wins even
        // with a fallback present.
        assertTrue(AdConfig.isHuaweiChannel());
        AdConfig.setHuaweiSlotId("hw");
        setStatic(AdConfig.class, "fallbackSlotId", "fb");
        assertEquals("hw", AdConfig.getSlotId());

        // mode 7: no banner; a gated tap continues without the full-screen ad
        AdConfig.adMode = 7;
        WzsdActivity a = wzsd();
        assertEquals(0, ads(a, R.id.bannerView));
        assertEquals(0, ads(a, R.id.bannerView2));
        assertEquals("200", tapStart(a));
        // firstAdAllowed still true shows that mode 7 never requested the full-screen ad.
        assertTrue(BaseActivity.firstAdAllowed);
        // mode 2 asks for the full-screen ad
        AdConfig.adMode = 2;
        assertEquals("200", tapStart(a));
        // Under mode 2 the same tap consumes firstAdAllowed, so the full-screen ad was requested.
        assertFalse(BaseActivity.firstAdAllowed);

        // mode 6: banners, but no native ad in the pages
        AdConfig.adMode = 6;
        // The mode-7 screen above may have stamped the throttle, so it is reset before the banner
        // check.
        BaseActivity.lastAdTime = 0;
        assertEquals(1, ads(wzsd(), R.id.bannerView));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(0, ((ViewGroup) home(main).getView().findViewById(R.id.fl)).getChildCount());
    }

    @Test
    public void sdkStartsOnceAndAFailedStartStartsAgain() throws Exception {
        // Clearing both flags makes the next prepare() run init and start from scratch.
        setStatic(AdInitializer.class, "initialized", false);
        setStatic(AdInitializer.class, "starting", false);
        App app = App.getInstance();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // Offline, prepare() is expected to leave ready false each time, and a second try still
        // fails.
        shadowOf(cm).setActiveNetworkInfo(null);
        app.ready = true;
        app.prepare();
        assertFalse(app.ready);
        app.ready = true;
        app.prepare();
        assertFalse(app.ready);
        // Even the failed start has built the SDK config with the configured app id.
        assertEquals(AdConfig.appId, sdkConfig("appId"));

        shadowOf(cm).setActiveNetworkInfo(online);
        // Back online, the retry succeeds and ready becomes true.
        app.prepare();
        assertTrue(app.ready);
        // started: neither init nor start runs again
        String appId = AdConfig.appId;
        // After a successful start, a changed app id, no network and a cleared ready flag must not
        // trigger init again.
        AdConfig.appId = "other";
        shadowOf(cm).setActiveNetworkInfo(null);
        app.ready = false;
        app.prepare();
        AdConfig.appId = appId;
        // ready comes back true and the config keeps the first app id, so neither init nor start
        // ran a second time.
        assertTrue(app.ready);
        assertEquals(appId, sdkConfig("appId"));
    }

    @Test
    public void noticeSwitchStoresTheChoiceAndUpdatesPersonalAds() throws Exception {
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The notice switch starts on; one tap turns it off and sends personal_ads_type 0 to the
        // SDK.
        assertTrue(AdInitializer.isNoticeOpen());
        s.findViewById(R.id.qib_user_notice).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(AdInitializer.isNoticeOpen());
        assertEquals("[{\"name\":\"personal_ads_type\",\"value\":\"0\"}]", sdkConfig("data"));
        // a config built now takes the stored choice
        setStatic(AdInitializer.class, "initialized", false);
        setStatic(AdInitializer.class, "starting", false);
        App.getInstance().prepare();
        assertEquals("[{\"name\":\"personal_ads_type\",\"value\":\"0\"}]", sdkConfig("data"));

        // A second tap turns the switch back on and sends personal_ads_type 1.
        s.findViewById(R.id.qib_user_notice).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(AdInitializer.isNoticeOpen());
        assertEquals("[{\"name\":\"personal_ads_type\",\"value\":\"1\"}]", sdkConfig("data"));
    }
}
