/*
 * The first-start privacy prompt. showPrivacy shows it until the user has accepted once (kept in
 * the "privacy" preferences) and says whether it did. The message links to the privacy policy and
 * the user agreement in PrivacyActivity. 同意 stores the choice and calls onPositiveClick;
 * 不同意 stores nothing and calls onNegtiveClick. The dialog can be left only through its buttons.
 */
package com.norsaro.play.aone.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.norsaro.play.aone.activity.PrivacyActivity;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import temeng.ckqoi.camera.R;

public class PrivacyDialog {

    private static final String PREFS = "privacy";
    private static final String KEY_AGREED = "agreed";

    public interface OnClickBottomListener {
        /**
         * 不同意
         */
        void onNegtiveClick();

        /**
         * 同意
         */
        void onPositiveClick();
    }

    /**
     * Shows the prompt unless the user accepted it before.
     *
     * @return true when the prompt is shown, so the listener will be called; false when the user
     * already accepted and nothing is shown
     */
    public static boolean showPrivacy(final Activity activity, final OnClickBottomListener listener) {
        final SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getBoolean(KEY_AGREED, false)) {
            return false;
        }

        TextView message = new TextView(activity);
        int padding = QMUIDisplayHelper.dp2px(activity, 20);
        message.setPadding(padding, padding, padding, 0);
        message.setTextSize(15);
        message.setText(buildMessage(activity));
        message.setMovementMethod(LinkMovementMethod.getInstance());

        new AlertDialog.Builder(activity)
                .setTitle("用户协议和隐私政策")
                .setView(message)
                .setCancelable(false)
                .setNegativeButton("不同意", (dialog, which) -> {
                    dialog.dismiss();
                    listener.onNegtiveClick();
                })
                .setPositiveButton("同意", (dialog, which) -> {
                    prefs.edit().putBoolean(KEY_AGREED, true).apply();
                    dialog.dismiss();
                    listener.onPositiveClick();
                })
                .show();
        return true;
    }

    private static CharSequence buildMessage(final Activity activity) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        text.append("欢迎使用").append(activity.getString(R.string.app_name))
                .append("！我们非常重视您的个人信息和隐私保护。在使用前，请仔细阅读");
        appendLink(text, "《用户协议》", activity, 1);
        text.append("和");
        appendLink(text, "《隐私政策》", activity, 0);
        text.append("。点击“同意”即表示您已阅读并同意上述内容。");
        return text;
    }

    /**
     * type 0 opens the privacy policy, 1 the user agreement.
     */
    private static void appendLink(SpannableStringBuilder text, String label, final Activity activity, final int type) {
        int start = text.length();
        text.append(label);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyActivity.start(activity, type);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
