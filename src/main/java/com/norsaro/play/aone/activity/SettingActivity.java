/*
 * Settings screen that links to feedback, the user agreement and the privacy policy, and on one
 * channel shows a switch for personalized recommendations. The switch image mirrors
 * AdInitializer's stored flag when the screen opens, and viewClick flips both the image and the
 * flag on each tap.
 */
package com.norsaro.play.aone.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fc.fcai.activty.FeedbackActivity;
import com.norsaro.play.aone.b.BaseActivity;
import com.norsaro.play.aone.b.AdInitializer;

import temeng.ckqoi.camera.R;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;

    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }

    @Override
    protected void init() {
        this.topBar.setTitle("我的").setTextColor(Color.BLACK);

        this.topBar.addLeftImageButton(R.mipmap.back_black_icon, R.id.top_bar_left_image).setOnClickListener(v -> {
            this.onBackClick(v);
        });

        // The icon is set from the stored flag on every open, even on channels where it is then
        // hidden.
        if (AdInitializer.isNoticeOpen()) {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
        } else {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
        }

        // vivo渠道显示个性化推荐开关
        if ("vivo".equals(getString(R.string.channel))) {
            qib_user_notice.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden switch takes no layout space.
            qib_user_notice.setVisibility(View.GONE);
        }
        // bannerView2 is not a bound field here, so it is looked up directly.
        showAdAndBanner(bannerView, findViewById(R.id.bannerView2));
    }

    private void onBackClick(View view) {
        this.finish();
    }

    @OnClick({R.id.qib_user_notice, R.id.feedback, R.id.policy, R.id.layoutPrivacy})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.qib_user_notice:
                // Image, stored flag and toast change together on each tap, so the icon always
                // shows the state just saved.
                if (AdInitializer.isNoticeOpen()) {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    AdInitializer.setNoticeOpen(false);
                    Toast.makeText(this.activity, "个性化推荐已关闭", Toast.LENGTH_SHORT).show();

                } else {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                    AdInitializer.setNoticeOpen(true);
                    Toast.makeText(this.activity, "个性化推荐已开启", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.feedback:
                startActivity(new Intent(activity, FeedbackActivity.class));
                break;
            case R.id.policy:
                //用户协议
                PrivacyActivity.start(activity, 1);
                break;
            case R.id.layoutPrivacy:
                // Type 0 opens the privacy policy, while the policy item above passes 1 for the
                // user agreement.
                PrivacyActivity.start(activity, 0);
                break;
            default:
                break;
        }
    }

}
