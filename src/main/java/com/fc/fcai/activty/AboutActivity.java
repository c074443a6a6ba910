/*
 * Sets up the about screen: it gives the top bar a title, adds a back button that finishes the
 * activity, and writes a fixed version string into tvVersion instead of reading it from the
 * package.
 */
package com.fc.fcai.activty;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.norsaro.play.aone.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import temeng.ckqoi.camera.R;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.tvVersion)
    TextView tvVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.about_ui;
    }

    @Override
    protected void init() {
        topBar.setTitle("关于我们");
        topBar.addLeftBackImageButton().setOnClickListener(v->onBackClicked(v));
        tvVersion.setText("1.2");
    }

    private void onBackClicked(View v) {
        finish();
    }

}
