package com.fc.fcai.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import butterknife.BindView;
import butterknife.OnClick;

import com.fc.fcai.App;
import com.fc.fcai.activty.SettingActivity;
import com.fc.fcai.base.BaseFragment;
import com.fc.fcai.util.PermissionRequester;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaParameter;
import com.quexin.pickmedialib.PickerMediaResult;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;

import temeng.ckqoi.camera.R;

public class EditFragment extends BaseFragment {

    @BindView(R.id.ivHead)
    QMUIAlphaImageButton ivHead;

    private ActivityResultLauncher<PickerMediaParameter> pickImageLauncher;

    @Override
    protected void init() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit;
    }

    @Override
    protected void checkPermissionsThenAct() {
        ivHead.post(new Runnable() {
            @Override
            public void run() {
                PermissionRequester.request(EditFragment.this.requireActivity(), new PermissionRequester.PermissionCallback() {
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

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        pickImageLauncher = registerForActivityResult(new PickerMediaContract(), new ActivityResultCallback<PickerMediaResult>() {
            @Override
            public void onActivityResult(PickerMediaResult result) {
                if(result.isPicked()){
                    EditImageActivity.y(getActivity(),result.getResultData().get(0).getPath(),App.getInstance().getImgPath()+System.currentTimeMillis()+".png",101,0);
                }
            }
        });
    }

    @OnClick
    public void onViewClick(View view) {
        if(R.id.ivHead==view.getId()) {
            startActivity(new Intent(getActivity(), SettingActivity.class));
        }else{
            performAction();
        }
    }
}
