/*
 * Two buttons in this screen each open another screen, but only after an ad. onClick saves the
 * tapped view's id and asks for the ad. When onAdFinished fires, it posts a runnable that starts
 * SafeInterActivity or SettingActivity by that id and then clears the id.
 */
package com.norsaro.play.aone.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.norsaro.play.aone.activity.SafeInterActivity;
import com.norsaro.play.aone.activity.SettingActivity;
import com.norsaro.play.aone.b.BaseFragment;

import temeng.ckqoi.camera.R;

public class CameraFragment extends BaseFragment {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    /**
     * -1 means no navigation is pending. Any other value is the id of the last tapped button.
     */
    private int selectedId = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.framgment_inter;
    }

    @Override
    protected void initView() {
    }

    @OnClick({R.id.startBtn, R.id.mine})
    public void onClick(View view) {
        selectedId = view.getId();
        showAdOrFinish();
    }


    @Override
    protected void onAdFinished() {
        topBar.post(new Runnable() {
            @Override
            public void run() {
                // An id that matches neither case falls through the switch and starts nothing.
                if (selectedId != -1) {
                    switch (selectedId) {
                        case R.id.startBtn:
                            startActivity(new Intent(getContext(), SafeInterActivity.class));
                            break;
                        case R.id.mine:
                            startActivity(new Intent(getContext(), SettingActivity.class));
                            break;
                    }
                }

                // Reset after every ad completion, so a completion with no new tap does nothing.
                selectedId = -1;
            }
        });
    }

}
