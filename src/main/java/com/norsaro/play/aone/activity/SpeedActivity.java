/*
 * Plays a timed network speed-up sequence: pressing start spins four icons that switch to a stop
 * image after 2, 4, 6 and 8 seconds, and a 10-second timeout returns the button to its start
 * label. All delayed work goes through one handler, so stopping or destroying the screen cancels
 * everything with a single removeCallbacksAndMessages call. The running flag, flipped by each
 * press, gates both the icon switches and the timeout.
 */
package com.norsaro.play.aone.activity;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.norsaro.play.aone.b.BaseActivity;
import com.norsaro.play.aone.util.NetUtils;
import com.norsaro.play.aone.util.PermissionUtils;


import java.net.InetAddress;

import temeng.ckqoi.camera.R;

public class SpeedActivity extends BaseActivity {


    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.bannerView2)
    FrameLayout bannerView2;

    @BindView(R.id.zq1)
    ImageView zq1;

    @BindView(R.id.zq2)
    ImageView zq2;

    @BindView(R.id.zq3)
    ImageView zq3;

    @BindView(R.id.zq4)
    ImageView zq4;

    @BindView(R.id.ip)
    TextView ip;
    @BindView(R.id.wifi)
    TextView wifi;

    @BindView(R.id.start)
    Button start;
    @BindView(R.id.location)
    TextView tvLocation;

    /**
     * Created with the activity on the main thread, so posted tasks run on the UI thread and may
     * touch views.
     */
    private Handler handler = new Handler();
    private boolean running;
    private Runnable animRunnable;
    private Runnable timeoutRunnable;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_speed;
    }

    @Override
    protected void init() {
        topBar.setTitle("网络加速");
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackClick(v));

        InetAddress address = NetUtils.getLocalInetAddress();
        // getLocalInetAddress may return null, in which case the location text keeps its layout
        // value.
        if (address != null) {
            tvLocation.setText(address.getHostAddress());
        }

        wifi.setText(NetUtils.getWifiName(activity));

        resetIcons();
        showAdAndBanner(bannerView, bannerView2);

        // 设置按钮点击监听
        start.setOnClickListener(v -> onStartClick(v));
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onStartClick(View v) {
        // Each press flips the flag: a press while idle starts a run, a press during a run stops
        // it.
        running = !running;
        if (running) {
            start.setText("正在加速");

            PermissionUtils.requestPermissions(hostContext);
            // 开始每个图标的动画
            startIconAnimation(zq1, R.mipmap.check_stop_icon, 2000); // 2秒后停止
            startIconAnimation(zq2, R.mipmap.check_stop_icon, 4000); // 4秒后停止
            startIconAnimation(zq3, R.mipmap.check_stop_icon, 6000); // 6秒后停止
            startIconAnimation(zq4, R.mipmap.check_stop_icon, 8000); // 8秒后停止

            // 10秒后专门处理按钮文字的变化
            timeoutRunnable = new Runnable() {
                @Override
                public void run() {
                    if (running) {
                        Log.i("8989", "run: " + running);
                        // 如果running仍然为true，改变按钮文本为"开始加速"，下次点击重新开始
                        start.setText("开始加速");
                        running = false;
                    }
                }
            };
            // Fires 2 s after the last icon at 8000 ms, and only resets the label if no press has
            // already stopped the run.
            handler.postDelayed(timeoutRunnable, 10000);
        } else {
            running = false;
            // A null token removes every pending task on this handler: all four icon switches and
            // the timeout.
            handler.removeCallbacksAndMessages(null); // 移除所有Runnable
            resetIcons(); // 重置图标状态
            start.setText("开始加速");
        }
    }

    /**
     * The posted task checks running, so a switch that comes due after the run ended leaves the
     * icon as it is; e.g. zq3 with 6000 ms shows stopIcon at 6 s only if the run is still going.
     */
    private void startIconAnimation(ImageView icon, int stopIcon, int delay) {
        // 开始旋转图标
        Animation rotateAnimation = AnimationUtils.loadAnimation(activity, R.anim.rotate_anim);
        icon.startAnimation(rotateAnimation);

        animRunnable = new Runnable() {
            @Override
            public void run() {
                if (running) {
                    icon.clearAnimation();
                    icon.setImageResource(stopIcon);
                }
            }
        };
        handler.postDelayed(animRunnable, delay);
    }

    private void resetIcons() {
        // 重置所有图标
        zq1.setImageResource(R.mipmap.check_start_icon);
        zq2.setImageResource(R.mipmap.check_start_icon);
        zq3.setImageResource(R.mipmap.check_start_icon);
        zq4.setImageResource(R.mipmap.check_start_icon);
        zq1.clearAnimation();
        zq2.clearAnimation();
        zq3.clearAnimation();
        zq4.clearAnimation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears pending tasks so none runs against the views of a destroyed screen.
        handler.removeCallbacksAndMessages(null);
    }


}
