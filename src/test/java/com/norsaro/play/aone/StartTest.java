/*
 * Robolectric tests of StartActivity's first-launch privacy prompt. Accepting finishes it and
 * starts MainActivity, which then has five pages and five tabs, and a later launch in the same
 * test skips the prompt. Declining finishes it without starting anything.
 */
package com.norsaro.play.aone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.norsaro.play.aone.activity.StartActivity;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import temeng.ckqoi.camera.R;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private StartActivity launch() {
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    @Test
    public void firstLaunchAsksThenOpensMainWithFivePages() {
        StartActivity start = launch();
        // The prompt is the latest dialog Robolectric recorded while the activity was being set
        // up.
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(start.isFinishing());
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // MainActivity is built from the recorded intent, since Robolectric does not start it on
        // its own.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        QMUIViewPager pager = main.findViewById(R.id.pager);
        QMUITabSegment tabs = main.findViewById(R.id.tabs);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(5, tabs.getTabCount());

        // 第二次启动不再弹出隐私提示，直接进入主界面
        ShadowDialog.reset();
        StartActivity second = launch();
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void declineClosesTheApp() {
        StartActivity start = launch();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(start.isFinishing());
        assertEquals(null, shadowOf(start).getNextStartedActivity());
        // Declining stores no acceptance, so a new launch does not finish at once.
        assertFalse(launch().isFinishing());
    }
}
