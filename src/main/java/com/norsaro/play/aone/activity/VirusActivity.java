/*
 * Screen for a timed scan animation with an ad banner. init sets the title, back handling and the
 * start button, then asks the base class to show the ad and banners. Pressing start swaps the
 * image to an animated resource, and a delayed callback on the top bar restores a static image and
 * shows a completion tip.
 */
package com.norsaro.play.aone.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.norsaro.play.aone.b.BaseActivity;

import temeng.ckqoi.camera.R;

public class VirusActivity extends BaseActivity {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.start)
    QMUIAlphaButton start;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_virus;
    }

    @Override
    protected void init() {
        topBar.setTitle("病毒查杀");
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        start.setOnClickListener(this::onRemoveVirusClick);
        showAdAndBanner(bannerView, findViewById(R.id.bannerView2));
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Each press posts its own 5000 ms callback, so pressing twice within five seconds shows the
     * tip twice.
     */
    private void onRemoveVirusClick(View v) {
        Glide.with(hostContext).load(R.mipmap.ic_bd_dong).into(img);
        // Posting on topBar uses the main thread's queue, so the later Glide load and tip run on
        // the UI thread.
        topBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                Glide.with(hostContext).load(R.mipmap.ic_bd1).into(img);
                showSuccessTip(topBar, "查杀完成");
            }
        }, 5000);

    }

}
