/*
 * Plays a timed router check: six status icons spin and switch one by one to a done image, then a
 * toast reports completion and the screen closes. init starts the sequence through
 * toggleDetection, which starts or stops it depending on the running flag. animateIcon schedules
 * each icon's switch on that icon's own view, while the closing step is posted on the top bar. The
 * shown code does no network work; the outcome comes only from the timers.
 */
package com.norsaro.play.aone.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.norsaro.play.aone.b.BaseActivity;

import temeng.ckqoi.camera.R;

public class SafeInterActivity extends BaseActivity {


    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.iv6)
    ImageView iv6;
    @BindView(R.id.iv_rap)
    ImageView iv_rap;
    @BindView(R.id.iv_dns)
    ImageView iv_dns;
    @BindView(R.id.iv_fish)
    ImageView iv_fish;
    @BindView(R.id.iv_wifi)
    ImageView iv_wifi;
    @BindView(R.id.iv_listner)
    ImageView iv_listner;

    // 检测流程
    private boolean running = false;
    private Runnable resetRunnable;
    /**
     * Closing task posted on the top bar, kept so onDestroy can remove it.
     */
    private Runnable finishRunnable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_safe;
    }


    @Override
    protected void init() {
        this.topbar.setTitle("路由器检测");
        this.topbar.addLeftBackImageButton().setOnClickListener(v -> {
            this.onBackClick(v);
        });
        toggleDetection();
    }

    /**
     * Called only from init, while running is still false, so the start branch is the one that
     * runs.
     */
    private void toggleDetection() {
        if (running) {
            // 停止检测
            running = false;
            iv_rap.setVisibility(View.GONE);
            iv_dns.setVisibility(View.GONE);
            iv_fish.setVisibility(View.GONE);
            iv_wifi.setVisibility(View.GONE);
            iv_listner.setVisibility(View.GONE);
            iv6.setVisibility(View.GONE);

            // 停止动画并取消回调
            iv_rap.clearAnimation();
            iv_dns.clearAnimation();
            iv_fish.clearAnimation();
            iv_wifi.clearAnimation();
            iv_listner.clearAnimation();
            iv6.clearAnimation();
            iv_rap.removeCallbacks(resetRunnable);
            iv_dns.removeCallbacks(resetRunnable);
            iv_fish.removeCallbacks(resetRunnable);
            iv_wifi.removeCallbacks(resetRunnable);
            iv_listner.removeCallbacks(resetRunnable);
            iv6.removeCallbacks(resetRunnable);
        } else {
            // 开始检测
            running = true;
            iv_rap.setVisibility(View.VISIBLE);
            iv_dns.setVisibility(View.VISIBLE);
            iv_fish.setVisibility(View.VISIBLE);
            iv_wifi.setVisibility(View.VISIBLE);
            iv_listner.setVisibility(View.VISIBLE);
            iv6.setVisibility(View.VISIBLE);

            // 设置每个图标的检测时间
            animateIcon(iv_rap, 2000, R.mipmap.anime_round_icon, R.mipmap.right_icon);  // 2秒后变为 right_icon
            animateIcon(iv_dns, 4000, R.mipmap.anime_round_icon, R.mipmap.right_icon);  // 4秒后变为 right_icon
            animateIcon(iv_fish, 6000, R.mipmap.anime_round_icon, R.mipmap.right_icon);  // 6秒后变为 right_icon
            animateIcon(iv_wifi, 8000, R.mipmap.anime_round_icon, R.mipmap.right_icon);  // 8秒后变为 right_icon
            animateIcon(iv_listner, 10000, R.mipmap.anime_round_icon, R.mipmap.right_icon);  // 10秒后变为 right_icon
            animateIcon(iv6, 12000, R.mipmap.anime_round_icon, R.mipmap.right_icon);  // 12秒后变为 right_icon
            finishRunnable = this::onDetectionComplete;
            // Uses the same 12000 ms as the last icon, so the toast and finish come when the final
            // icon is due to switch.
            topbar.postDelayed(finishRunnable, 12000);
        }
    }

    /**
     * Shows startImageRes spinning, then after delay ms stops the spin and shows endImageRes; with
     * delay 4000 and one turn per 1000 ms the icon makes about four turns first.
     */
    private void animateIcon(ImageView iv, int delay, int startImageRes, int endImageRes) {
        iv.setImageResource(startImageRes);

        // 设置循环旋转动画
        RotateAnimation rotate = new RotateAnimation(
                0f, 360f,  // 从 0 度到 360 度顺时针旋转
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,  // 围绕中心点旋转
                RotateAnimation.RELATIVE_TO_SELF, 0.5f
        );
        rotate.setDuration(1000); // 1秒旋转一圈
        rotate.setRepeatCount(Animation.INFINITE);  // 无限循环
        rotate.setInterpolator(new LinearInterpolator()); // 线性插值，保证匀速旋转

        iv.startAnimation(rotate);

        resetRunnable = () -> {
            iv.clearAnimation();  // 停止动画
            iv.setImageResource(endImageRes);  // 改为目标图标
        };
        iv.postDelayed(resetRunnable, delay);
    }

    private void onDetectionComplete() {
        // 检测完成后提示
        Toast.makeText(this.activity, "检测完成，您的网络很健康", Toast.LENGTH_SHORT).show();
        running = false;
        finish();
    }


    private void onBackClick(View view) {
        this.finish();
    }

    /**
     * Removing the closing task means leaving before 12 s shows no toast and does not call finish
     * a second time.
     */
    @Override
    protected void onDestroy() {
        // 离开时取消未完成的检测，不再提示
        topbar.removeCallbacks(finishRunnable);
        super.onDestroy();
    }

}
