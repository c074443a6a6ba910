package com.fc.fcai.fragment;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import butterknife.BindView;
import butterknife.OnClick;

import com.fc.fcai.activty.HairDiyActivity;
import com.fc.fcai.activty.SettingActivity;
import com.fc.fcai.base.BaseFragment;
import com.fc.fcai.util.PermissionRequester;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaParameter;
import com.quexin.pickmedialib.PickerMediaResult;

import temeng.ckqoi.camera.R;

public class HairFragment extends BaseFragment {

    @BindView(R.id.ivHead)
    QMUIAlphaImageButton ivHead;

    private ActivityResultLauncher<PickerMediaParameter> pickImageLauncher;

    @Override
    protected void init() {
        pickImageLauncher=registerForActivityResult(new PickerMediaContract(), new ActivityResultCallback<PickerMediaResult>() {
            @Override
            public void onActivityResult(PickerMediaResult result) {
                if(result.isPicked()){

                    HairDiyActivity.start(getActivity(),result.getResultData().get(0).getPath());

                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hair;
    }
    @OnClick
    public void onViewClick(View view) {

        if (R.id.ivHead == view.getId()) {

            startActivity(new Intent(getActivity(), SettingActivity.class));

        } else {

            performAction();
        }
    }

    @Override
    protected void checkPermissionsThenAct() {
        ivHead.post(new Runnable() {
            @Override
            public void run() {
                PermissionRequester.request(HairFragment.this.requireActivity(), new PermissionRequester.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        PickerMediaParameter config = new PickerMediaParameter();
                        config.image();
                        config.max(1);
                        pickImageLauncher.launch(config);
                    }
                }, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            }
        });
    }
}
