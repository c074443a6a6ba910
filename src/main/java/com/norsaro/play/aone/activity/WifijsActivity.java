/*
 * Timed scan screen that spins two icons and reveals result rows one after another, then closes
 * itself. The "type" extra set to 1 switches the title and labels to a signal check. After init,
 * delayed callbacks posted on speedIcon show three rows at 1, 4 and 7 seconds. At 10 seconds a
 * final callback stops both animations, shows a toast and finishes. onDestroy removes that final
 * callback so it does not run after the screen is gone.
 */
package com.norsaro.play.aone.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.norsaro.play.aone.b.BaseActivity;
import com.norsaro.play.aone.util.NetUtils;

import temeng.ckqoi.camera.R;

public class WifijsActivity extends BaseActivity {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    /**
     * Field names differ from the layout ids here; the binding class maps js and zq onto these
     * fields.
     */
    @BindView(R.id.js)
    ImageView speedIcon;
    @BindView(R.id.zq)
    ImageView spinnerIcon;
    @BindView(R.id.wifiname)
    TextView wifiname;
    @BindView(R.id.cl)
    ConstraintLayout cl;
    @BindView(R.id.jssx)
    TextView jssx;
    @BindView(R.id.jsjd)
    TextView jsjd;
    @BindView(R.id.jsyh)
    TextView jsyh;
    @BindView(R.id.jsql)
    TextView jsql;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    /**
     * finishRunnable is kept so onDestroy can remove it from speedIcon's queue.
     */
    Runnable finishRunnable;
    Runnable showNodeRunnable;
    Runnable showDelayRunnable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wifijs;
    }

    @Override
    protected void init() {
        showAdAndBanner(bannerView, findViewById(R.id.bannerView2));
        topBar.setTitle("wifi加速");
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        // The default of 0 keeps the Wi-Fi speed labels set above; only 1 replaces them.
        if (getIntent().getIntExtra("type", 0) == 1) {
            topBar.setTitle("信号诊断");
            jssx.setText("信号检测");
            jsjd.setText("信号节点");
            jsql.setText("wifi钓鱼检测");

        }
        // At 1000 ms per turn with infinite repeat, the icon makes about ten turns before the 10 s
        // finish stops it.
        RotateAnimation animation = new RotateAnimation(
                //动画开始的角度
                0f,
                //动画结束的角度，顺时针360度
                360f,
                //以自身的中心为圆心旋转
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        //动画结束后保持动画结束时的状态
        animation.setFillAfter(true);
        //时长
        animation.setDuration(1000);
        //一直旋转
        animation.setRepeatCount(RotateAnimation.INFINITE);
        //线性插值器，匀速旋转
        animation.setInterpolator(new LinearInterpolator());
        //使用控件开启动画
        speedIcon.startAnimation(animation);
        spinnerIcon.startAnimation(AnimationUtils.loadAnimation(hostContext, R.anim.rotate_anim));
        // All delays are counted from init, so the order is: row at 1 s, row at 4 s, row at 7 s,
        // then finish at 10 s.
        speedIcon.postDelayed(finishRunnable = new Runnable() {
            @Override
            public void run() {
                speedIcon.clearAnimation();
                spinnerIcon.clearAnimation();
                showToast("优化完成");
                finish();
            }
        }, 10000);

        // Each row starts in the layout's initial visibility and is only made visible here;
        // nothing hides it again.
        speedIcon.postDelayed(showNodeRunnable = () -> showNodeView(), 1000);
        speedIcon.postDelayed(showDelayRunnable = () -> showOptimizeView(), 4000);
        speedIcon.postDelayed(showDelayRunnable = () -> showCleanView(), 7000);
        // The Wi-Fi name is read once during init and is not refreshed while the screen is open.
        wifiname.setText(NetUtils.getWifiName(hostContext));
    }

    private void showNodeView() {

        jsjd.setVisibility(View.VISIBLE);
    }

    private void showOptimizeView() {

        jsyh.setVisibility(View.VISIBLE);
    }

    private void showCleanView() {

        jsql.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the callback after super.onDestroy still stops the delayed toast and finish,
        // because the removal happens before the 10 s mark.
        speedIcon.removeCallbacks(finishRunnable);
    }

    private void onBackClick(View v) {
        finish();
    }
}
