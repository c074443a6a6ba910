/*
 * Fragment that lets the user pick one photo and opens HairDiyActivity with it. A tap on ivHead
 * opens SettingActivity, and a tap on startEdit calls showAdOrFinish. onAdFinished posts a
 * storage-permission request and, when it is granted, launches the single-image picker. Unlike the
 * edit screen, the launcher is registered in initView, so initView has to run before onAdFinished
 * and while the fragment is still early enough in its lifecycle to register.
 */
package com.fc.fcai.fragment;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import butterknife.BindView;
import butterknife.OnClick;

import com.fc.fcai.activty.HairDiyActivity;
import com.norsaro.play.aone.activity.SettingActivity;
import com.norsaro.play.aone.b.BaseFragment;
import com.norsaro.play.aone.util.PermissionUtils;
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
    protected void initView() {
        // registerForActivityResult throws if the fragment is already past its created state, so
        // this line depends on when initView is called.
        pickImageLauncher=registerForActivityResult(new PickerMediaContract(), new ActivityResultCallback<PickerMediaResult>() {
            @Override
            public void onActivityResult(PickerMediaResult result) {
                if(result.isPicked()){

                    // Index 0 is the only entry, because the picker is limited to one image. A
                    // cancelled pick skips this.
                    HairDiyActivity.start(getActivity(),result.getResultData().get(0).getPath());

                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hair;
    }
    @OnClick({R.id.ivHead, R.id.startEdit})
    public void onViewClick(View view) {

        // ivHead opens settings; startEdit is the only other bound id and goes through
        // showAdOrFinish.
        if (R.id.ivHead == view.getId()) {

            startActivity(new Intent(getActivity(), SettingActivity.class));

        } else {

            showAdOrFinish();
        }
    }

    @Override
    protected void onAdFinished() {
        // Deferred through the view's queue so the request runs on the main thread once the
        // current callback returns. It reads pickImageLauncher, which is null if initView has not
        // run.
        ivHead.post(new Runnable() {
            @Override
            public void run() {
                PermissionUtils.request(requireActivity(), new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        PickerMediaParameter config = new PickerMediaParameter();
                        config.image();
                        // Limits the picker to one image, matching the single get(0) read in the
                        // callback.
                        config.max(1);
                        pickImageLauncher.launch(config);
                    }
                }, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            }
        });
    }
}
