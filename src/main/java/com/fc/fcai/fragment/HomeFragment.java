package com.fc.fcai.fragment;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fc.fcai.App;
import com.fc.fcai.activty.CameraActivity;
import com.fc.fcai.activty.SettingActivity;
import com.fc.fcai.base.BaseFragment;
import com.fc.fcai.util.PermissionRequester;

import lib.media.core.utils.storage.StorageHelper;

import temeng.ckqoi.camera.R;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.takePhoto)
    ImageView takePhoto;

    @Override
    protected void init() {
        StorageHelper.init(App.getInstance().getImgPath());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }

    @Override
    protected void checkPermissionsThenAct() {
        takePhoto.post(new Runnable() {
            @Override
            public void run() {
                PermissionRequester.request(HomeFragment.this.requireActivity(), new PermissionRequester.PermissionCallback() {
                    @Override
                    public void onGranted() {

                        CameraActivity.start(getActivity());
                    }
                }, Manifest.permission.CAMERA, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            }
        });
    }



    @OnClick
    public void onViewClick(View view) {

        if (R.id.ivHead == view.getId()) {

            startActivity(new Intent(getActivity(), SettingActivity.class));

        } else {

            performAction();
        }
    }
}
