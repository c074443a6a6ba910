/*
 * Base screen that fixes the setup order for every subclass: status bar styling through m.m or
 * m.l, a slide-in transition, the initBeforeView hook, the getLayoutId layout, ButterKnife binding
 * and finally init. It holds two dialog slots used by the tip helpers: loadingDialog for timed
 * tips and tipDialog for tips that stay up until dismissTipDialog. Both are released in onDestroy.
 * Activity results with request code 1025 go to onSystemPermissionBack and all others go to
 * onOtherActivityResult.
 */
package com.norsaro.play.aone.d;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.b_2;
import com.norsaro.play.aone.App;
import com.norsaro.play.aone.view.DeviceListDialog;

import e.g.b.f_2;
import e.j.a.p.m;
import e.k.a.i.b.a;

import org.greenrobot.eventbus.EventBus;

import temeng.ckqoi.camera.R;

public abstract class BaseActivity extends b_2 {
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
        // isLightStatusBar returns true unless a subclass overrides it, so m.m is the default
        // path.
        if(isLightStatusBar()){
            m.m(this);
        }else{
            m.l(this);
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
    private com.qmuiteam.qmui.widget.dialog.e_2 loadingDialog;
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
        // Requests ACCESS_FINE_LOCATION through a.a. All the work is in b(); a() does nothing.
        a.a(activity,"用于连接投屏时获取wifi信息",
                new a.a_2() {

            @Override
            public void a() {

            }

            @Override
            public void b() {
                // If the App is not ready, prepare is started and this request ends without a
                // dialog, so the caller has to ask again to get the device list.
                if (!App.getInstance().ready) {
                    App.getInstance().prepare();
                    return;
                }
               f_2.a builder = new f_2.a(hostContext);
               builder.c(true);
               DeviceListDialog dialog = new DeviceListDialog(activity);
               // The same dialog goes to builder.a and into deviceListDialog, so other code
               // reaches the shown instance through that field.
               builder.a(dialog);
               deviceListDialog = dialog;
               deviceListDialog.show();
            }

        }, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public DeviceListDialog deviceListDialog;

    protected void onOtherActivityResult(int requestCode, int resultCode, Intent data){
    }

    /**
     * Builds a tip with f(3) and dismisses it 1000 ms later through the given view's postDelayed.
     * showSuccessTip differs only in using f(2), and both use the loadingDialog slot.
     */
    protected void showLoadingTip(View view, String msgValue){
        com.qmuiteam.qmui.widget.dialog.e_2.a t = new com.qmuiteam.qmui.widget.dialog.e_2.a(this);
        t.f(3);
        t.g(msgValue);
        loadingDialog= t.a();
        loadingDialog.show();
        view.postDelayed(()->{
            dismissLoadingDialog();
        },1000);
    }
    protected void showSuccessTip(View view, String msgValue){
        com.qmuiteam.qmui.widget.dialog.e_2.a t = new com.qmuiteam.qmui.widget.dialog.e_2.a(this);
        t.f(2);
        t.g(msgValue);
        loadingDialog= t.a();
        loadingDialog.show();
        view.postDelayed(()->{
            dismissLoadingDialog();
        },1000);
    }
    /**
     * 提示
     */
    private com.qmuiteam.qmui.widget.dialog.e_2 tipDialog;
    /**
     * Unlike the timed tips, this one stays up until dismissTipDialog or onDestroy.
     */
    protected void showTipDialog(String mason) {
        tipDialog = null;
        com.qmuiteam.qmui.widget.dialog.e_2.a t = new com.qmuiteam.qmui.widget.dialog.e_2.a(this);
        t.f(1);
        t.g(mason);
        tipDialog  = t.a();
        tipDialog .show();
    }
    /**
     * Built with b(false) instead of a(), but stored in the same tipDialog slot, so
     * dismissTipDialog closes it too.
     */
    public void showNonCancelableLoading(String msg){
        tipDialog = null;
        com.qmuiteam.qmui.widget.dialog.e_2.a t = new com.qmuiteam.qmui.widget.dialog.e_2.a(this);
        t.f(1);
        t.g(msg);
        tipDialog  = t.b(false);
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
    protected void onDestroy() {
        // The EventBus calls are guarded by j(this) and run before super.onDestroy.
        if (EventBus.c().j(this)){
            EventBus.c().r(this);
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
