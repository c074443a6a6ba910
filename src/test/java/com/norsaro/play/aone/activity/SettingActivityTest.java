/*
 * Robolectric tests of SettingActivity. The personalised-ads switch flips a stored choice that
 * AdInitializer reports and that the icon reflects, even in a freshly opened screen. Three rows
 * open FeedbackActivity and PrivacyActivity, with type 1 for the agreement and type 0 for the
 * policy. Clicks.enable runs first because the rows use ButterKnife clicks.
 */
package com.norsaro.play.aone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.fc.fcai.activty.FeedbackActivity;
import com.norsaro.play.aone.Clicks;
import com.norsaro.play.aone.b.AdInitializer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import temeng.ckqoi.camera.R;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void setUp() throws Exception {
        Clicks.enable();
    }

    /**
     * Resource id Robolectric recorded when the icon drawable was created, compared against the
     * mipmap ids.
     */
    private static int iconRes(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Clicks, then runs what the click posted, such as the toast and the icon change.
     */
    private static void tap(SettingActivity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void personalisedAdsSwitchFlipsStoredChoice() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ImageView notice = activity.findViewById(R.id.qib_user_notice);
        // channel 为 vivo：开关显示，默认开启
        assertEquals(View.VISIBLE, notice.getVisibility());
        assertEquals(R.mipmap.icon_set_notice_open, iconRes(notice));

        // Turning the switch off toasts the closed message, shows the closed icon and stores the
        // off choice.
        tap(activity, R.id.qib_user_notice);
        assertEquals("个性化推荐已关闭", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.icon_set_notice_close, iconRes(notice));
        assertFalse(AdInitializer.isNoticeOpen());

        // 重新打开页面时按已保存的选择显示图标
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // A fresh activity shows the stored off choice, so the next tap turns the switch back on
        // from there.
        ImageView notice2 = again.findViewById(R.id.qib_user_notice);
        assertEquals(R.mipmap.icon_set_notice_close, iconRes(notice2));
        tap(again, R.id.qib_user_notice);
        assertEquals("个性化推荐已开启", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.icon_set_notice_open, iconRes(notice2));
        assertTrue(AdInitializer.isNoticeOpen());
    }

    @Test
    public void rowsOpenFeedbackAgreementAndPolicy() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(activity, R.id.feedback);
        assertEquals(FeedbackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The policy row opens the user agreement (type 1), while layoutPrivacy opens the privacy
        // policy (type 0).
        tap(activity, R.id.policy);
        Intent agreement = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(1, agreement.getIntExtra("type", -1));

        tap(activity, R.id.layoutPrivacy);
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(0, privacy.getIntExtra("type", -1));
    }
}
