/*
 * Fragment that opens the camera screen. initView passes the app's image path to PathUtils.init,
 * and a tap on ivHead opens SettingActivity. A tap on takePhoto calls showAdOrFinish. onAdFinished
 * posts a request for both the camera and the storage permission and starts CameraActivity only
 * after they are granted.
 */
package com.fc.fcai.fragment;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norsaro.play.aone.App;
import com.fc.fcai.activty.CameraActivity;
import com.norsaro.play.aone.activity.SettingActivity;
import com.norsaro.play.aone.b.BaseFragment;
import com.norsaro.play.aone.util.PermissionUtils;

import lib.camera.core.common.util.PathUtils;

import temeng.ckqoi.camera.R;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.takePhoto)
    ImageView takePhoto;

    @Override
    protected void initView() {
        // Runs when the view is set up, so PathUtils already has the image folder before
        // CameraActivity can be started from onAdFinished.
        PathUtils.init(App.getInstance().getImgPath());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }

    @Override
    protected void onAdFinished() {
        takePhoto.post(new Runnable() {
            @Override
            public void run() {
                // Both permissions go in one request, and onGranted is the only callback this code
                // handles.
                PermissionUtils.request(requireActivity(), new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted() {

                        CameraActivity.start(getActivity());
                    }
                }, Manifest.permission.CAMERA, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            }
        });
    }



    @OnClick({R.id.takePhoto, R.id.ivHead})
    public void onViewClick(View view) {

        // takePhoto and ivHead are the two bound ids; any id other than ivHead goes through
        // showAdOrFinish.
        if (R.id.ivHead == view.getId()) {

            startActivity(new Intent(getActivity(), SettingActivity.class));

        } else {

            showAdOrFinish();
        }
    }
}
