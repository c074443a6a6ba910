/*
 * Base screen that fixes the setup order for every subclass: status bar styling through
 * setStatusBarLightMode or setStatusBarDarkMode, a slide-in transition, the initBeforeView hook,
 * the getLayoutId layout, ButterKnife binding and finally init. It holds two dialog slots used by the tip helpers: loadingDialog for timed
 * tips and tipDialog for tips that stay up until dismissTipDialog. Both are released in onDestroy.
 * Activity results with request code 1025 go to onSystemPermissionBack and all others go to
 * onOtherActivityResult.
 */
package com.norsaro.play.aone.base;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIActivity;
import com.norsaro.play.aone.App;
import com.norsaro.play.aone.util.PermissionUtils;
import com.norsaro.play.aone.view.DeviceListDialog;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

import temeng.ckqoi.camera.R;

public abstract class BaseActivity extends QMUIActivity {
    protected Context hostContext;

    protected BaseActivity activity;
    @Override
    public void finish() {
        super.finish();
        // The back transition is set right after super.finish, so it replaces the default exit
        // animation.
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    protected abstract int getLayoutId();

    /**
     * Runs before setContentView, so bound views do not exist yet inside this hook.
     */
    protected void initBeforeView() {
    }

    protected abstract void init();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isLightStatusBar returns true unless a subclass overrides it, so setStatusBarLightMode is
        // the default path.
        if(isLightStatusBar()){
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        }else{
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }
        hostContext = this;
        activity = this;
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        initBeforeView();
        // The content must be set before ButterKnife.bind, and init runs last so subclasses can
        // use the bound views.
        setContentView(getLayoutId());

        ButterKnife.bind(this);
        init();
    }
    protected boolean isLightStatusBar(){
        return  true;
    }
    private QMUITipDialog loadingDialog;
    public void dismissTipDialog() {
        if(tipDialog != null){
            tipDialog.dismiss();
        }
    }
    private void dismissLoadingDialog(){
        if(loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }
    /**
     * 获取定位权限
     */
    public void requestLocationPermission() {
        // Requests ACCESS_FINE_LOCATION (用于连接投屏时获取wifi信息). All the work is in onGranted.
        PermissionUtils.request(activity,
                new PermissionUtils.PermissionCallback() {

            @Override
            public void onDenied() {

            }

            @Override
            public void onGranted() {
                // If the App is not ready, prepare is started and this request ends without a
                // dialog, so the caller has to ask again to get the device list.
                if (!App.getInstance().ready) {
                    App.getInstance().prepare();
                    return;
                }
               DeviceListDialog dialog = new DeviceListDialog(activity);
               dialog.setCanceledOnTouchOutside(true);
               // The dialog goes into deviceListDialog, so other code reaches the shown instance
               // through that field.
               deviceListDialog = dialog;
               deviceListDialog.show();
            }

        }, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public DeviceListDialog deviceListDialog;

    protected void onOtherActivityResult(int requestCode, int resultCode, Intent data){
    }

    /**
     * Builds a tip with ICON_TYPE_FAIL and dismisses it 1000 ms later through the given view's
     * postDelayed. showSuccessTip differs only in using ICON_TYPE_SUCCESS, and both use the loadingDialog slot.
     * A newer tip closes the one still shown, and each timer closes only its own tip.
     */
    protected void showFailTip(View view, String msgValue){
        dismissLoadingDialog();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL);
        builder.setTipWord(msgValue);
        loadingDialog= builder.create();
        loadingDialog.show();
        QMUITipDialog shown = loadingDialog;
        view.postDelayed(()->{
            if (loadingDialog == shown) {
                dismissLoadingDialog();
            }
        },1000);
    }
    protected void showSuccessTip(View view, String msgValue){
        dismissLoadingDialog();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
        builder.setTipWord(msgValue);
        loadingDialog= builder.create();
        loadingDialog.show();
        QMUITipDialog shown = loadingDialog;
        view.postDelayed(()->{
            if (loadingDialog == shown) {
                dismissLoadingDialog();
            }
        },1000);
    }
    /**
     * 提示
     */
    private QMUITipDialog tipDialog;
    /**
     * Unlike the timed tips, this one stays up until dismissTipDialog or onDestroy.
     */
    protected void showTipDialog(String msg) {
        dismissTipDialog();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(msg);
        tipDialog  = builder.create();
        tipDialog .show();
    }
    /**
     * Built with create(false) instead of create(), but stored in the same tipDialog slot, so
     * dismissTipDialog closes it too.
     */
    public void showNonCancelableLoading(String msg){
        dismissTipDialog();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(msg);
        tipDialog  = builder.create(false);
        tipDialog.show();
    }
    protected void showToast(String msgValue){
        Toast.makeText(activity,msgValue,Toast.LENGTH_LONG).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code takes the permission path; subclasses override
        // onOtherActivityResult to handle every other code.
        if (requestCode == 1025) {
            onSystemPermissionBack();
        }else{
            onOtherActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * By default this only logs; subclasses override it to react to request code 1025.
     */
    protected void onSystemPermissionBack(){
        System.out.println("BaseActivity-turnSystemPermissionBack");
    }

    public void onWindowReady() {
    }

    @Override
    public void onBackPressed() {
        handleBackPressed();
    }

    /**
     * The back handling; subclasses override it and call super to close the screen.
     */
    protected void handleBackPressed() {
        super.onBackPressed();
    }

    private boolean windowReady;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The first focus means the window is laid out and shown: onWindowReady runs once.
        if (hasFocus && !windowReady) {
            windowReady = true;
            onWindowReady();
        }
    }

    @Override
    protected void onDestroy() {
        // The EventBus calls are guarded by isRegistered(this) and run before super.onDestroy.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        // Both dialogs are cancelled and their fields cleared after super, so the destroyed
        // activity keeps no dialog reference.
        if(loadingDialog != null){
            loadingDialog.cancel();
            loadingDialog = null;
        }
        if(tipDialog != null){
            tipDialog.cancel();
            tipDialog = null;
        }
    }
}
