/*
 * Robolectric tests for FeedbackActivity and AboutActivity. Submitting text shows a success tip
 * dialog, empties the input and finishes the screen, while submitting nothing only toasts a
 * request for text. The about screen shows its title in the top bar and its version text.
 */
package com.fc.fcai.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.norsaro.play.aone.Clicks;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import temeng.ckqoi.camera.R;

@RunWith(RobolectricTestRunner.class)
public class FeedbackAboutTest {

    @Before
    public void setUp() throws Exception {
        // The submit button is bound through ButterKnife, so its click needs the switch turned
        // back on; see Clicks.
        Clicks.enable();
    }

    /** 对话框里第一个 TextView 的文字 */
    private static String text(View view) {
        // Searches depth-first and returns the first TextView's text, even if empty, or null when
        // the tree holds no TextView.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String t = text(((ViewGroup) view).getChildAt(i));
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    @Test
    public void submitWithTextShowsSuccessClearsAndCloses() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        EditText input = activity.findViewById(R.id.etContent);
        // Focus on the input arrives only once 300 ms of main-looper time have passed.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertTrue(input.isFocused());

        input.setText("希望增加更多滤镜");
        activity.findViewById(R.id.btnSubmit).performClick();
        // Runs what the click posted, including showing the tip dialog.
        ShadowLooper.idleMainLooper();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof QMUITipDialog);
        assertEquals("提交成功", text(tip.getWindow().getDecorView()));
        // The input is emptied before the screen finishes.
        assertEquals("", input.getText().toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void submitEmptyAsksForText() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        activity.findViewById(R.id.btnSubmit).performClick();
        ShadowLooper.idleMainLooper();
        // Empty input only raises this toast, and the screen stays open.
        assertEquals("请输入您的建议", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aboutShowsTitleAndVersion() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        QMUITopBarLayout topBar = activity.findViewById(R.id.topbar);
        assertEquals("关于我们", topBar.getTopBar().getTitle().toString());
        assertEquals("1.2", ((TextView) activity.findViewById(R.id.tvVersion)).getText().toString());
    }
}
