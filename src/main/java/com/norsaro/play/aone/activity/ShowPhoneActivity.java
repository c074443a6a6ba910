/*
 * Shows the device name from DeviceInfoUtils in the title TextView under a top bar titled phone
 * information, with two banner containers handed to showAdAndBanner.
 */
package com.norsaro.play.aone.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.norsaro.play.aone.b.BaseActivity;
import com.norsaro.play.aone.util.DeviceInfoUtils;

import temeng.ckqoi.camera.R;

public class ShowPhoneActivity extends BaseActivity {


    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.bannerView2)
    FrameLayout bannerView2;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_show;
    }

    @Override
    protected void init() {
        this.topBar.addLeftBackImageButton().setOnClickListener(v -> {
            this.onBackClick(v);
        });
        this.topBar.setTitle("手机信息");
        this.title.setText(DeviceInfoUtils.getDeviceName(activity));
        // Both banner containers are bound fields here, so no direct lookup is needed.
        showAdAndBanner(this.bannerView, this.bannerView2);
    }




    private void onBackClick(View view) {
        this.finish();
    }

}
