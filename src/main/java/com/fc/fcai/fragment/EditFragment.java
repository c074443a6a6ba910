/*
 * Fragment that lets the user pick one image and open it in EditImageActivity. A tap on ivHead
 * opens SettingActivity, and a tap on the other bound view calls showAdOrFinish. onAdFinished
 * posts a storage-permission request and, once it is granted, launches the picker. The picker's
 * result callback then starts the editor with the picked file and a new output path. The launcher
 * is registered in onAttach, so that must happen before onAdFinished uses it.
 */
package com.fc.fcai.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import butterknife.BindView;
import butterknife.OnClick;

import com.norsaro.play.aone.App;
import com.norsaro.play.aone.activity.SettingActivity;
import com.norsaro.play.aone.b.BaseFragment;
import com.norsaro.play.aone.util.PermissionUtils;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaParameter;
import com.quexin.pickmedialib.PickerMediaResult;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;

import temeng.ckqoi.camera.R;

public class EditFragment extends BaseFragment {

    @BindView(R.id.ivHead)
    QMUIAlphaImageButton ivHead;

    /**
     * Set in onAttach. AndroidX only allows registerForActivityResult before the fragment moves
     * past its created state, and onAttach comes before that.
     */
    private ActivityResultLauncher<PickerMediaParameter> pickImageLauncher;

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit;
    }

    @Override
    protected void onAdFinished() {
        // Posting queues the work on the view's message queue, so the permission request runs on
        // the main thread after the current callback returns.
        ivHead.post(new Runnable() {
            @Override
            public void run() {
                PermissionUtils.request(requireActivity(), new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        PickerMediaParameter config = new PickerMediaParameter();
                        // Images only, at most one, so the result list read at index 0 has at most
                        // one entry.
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
                // A cancelled picker returns a result with isPicked false, and nothing happens.
                if(result.isPicked()){
                    // The output name is getImgPath() plus the current millisecond count plus
                    // ".png", with no separator added, so the folder path has to end with one for
                    // the file to land inside it. The values 101 and 0 are passed through
                    // unchanged.
                    EditImageActivity.start(getActivity(),result.getResultData().get(0).getPath(),App.getInstance().getImgPath()+System.currentTimeMillis()+".png",101,0);
                }
            }
        });
    }

    @OnClick({R.id.ivHead, R.id.startEdit})
    public void onViewClick(View view) {
        // Only two ids are bound here: ivHead opens settings, and startEdit falls through to
        // showAdOrFinish.
        if(R.id.ivHead==view.getId()) {
            startActivity(new Intent(getActivity(), SettingActivity.class));
        }else{
            showAdOrFinish();
        }
    }
}
