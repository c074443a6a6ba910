/*
 * Network-repair screen driven by a toggle on the tv view and by the ad flow from BaseActivity.
 * repairing starts false. A click that turns it on calls showAdOrFinish. A click that turns it off
 * shows a static image, cancels any pending completion and resets the label. When the base
 * class reports the ad finished, onAdFinished loads the working image and schedules
 * repairFinishRunnable five seconds later, which shows a toast and closes the screen.
 */
package com.norsaro.play.aone.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.norsaro.play.aone.b.BaseActivity;

import temeng.ckqoi.camera.R;

public class WlxfActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv)
    TextView tv;
    /**
     * The flag flips on every click, so odd-numbered clicks take the ad path and start the repair,
     * and even-numbered clicks stop it.
     */
    private boolean repairing = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wlxf;
    }

    @Override
    protected void onAdFinished() {
        super.onAdFinished();
        // Posting to topbar moves the image and label changes onto the UI thread queue after the
        // base class's handling.
        topbar.post(new Runnable() {
            @Override
            public void run() {
                Glide.with(hostContext).load(R.mipmap.wlxf).into(iv);
                tv.setText("停止修復");
                // The same runnable instance is posted each time, so onClick can cancel it with
                // removeCallbacks.
                topbar.postDelayed(repairFinishRunnable, 5000);
            }
        });
    }

    /**
     * Declared as a field, not a local, so the click handler and onAdFinished can share the exact
     * instance that is posted and removed.
     */
    Runnable repairFinishRunnable = new Runnable() {
        @Override
        public void run() {
            tv.setText("开始修复");
            Toast.makeText(hostContext, "修复完成", Toast.LENGTH_SHORT).show();
            finish();
        }
    };

    @Override
    protected void init() {
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        topbar.setTitle("网络修复");

        showAdAndBanner(findViewById(R.id.bannerView), findViewById(R.id.bannerView2));
    }

    @OnClick(R.id.tv)
    public void onClick() {
        repairing = !repairing;
        if (!repairing) {
            iv.setImageResource(R.mipmap.wlxfzq);
            // Removing the pending completion means a repair already under way will not toast or
            // finish.
            topbar.removeCallbacks(repairFinishRunnable);
            tv.setText("开始修复");
        }else {
            showAdOrFinish();
        }
    }
}
