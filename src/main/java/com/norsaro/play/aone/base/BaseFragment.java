/*
 * Base page for the fragment screens. onCreateView builds the view from getLayoutId, binds it
 * with ButterKnife and calls initView, while onViewCreated fires lazyLoad only on its first call
 * for this instance. The tip dialogs and the cleanup follow BaseActivity, but onActivityResult
 * acts only on request code 1025.
 */
package com.norsaro.play.aone.base;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends QMUIFragment {

    protected FragmentActivity activity;
    protected Context context;
    protected abstract int getLayoutId();
    @Override
    protected View onCreateView() {
        // activity and context are captured before inflating, so initView and later code can use
        // them.
        activity = getActivity();
        context = getContext();
        // Inflated with a null root, so the layout's top-level layout parameters have no parent to
        // resolve against.
        View view =  LayoutInflater.from(activity).inflate(getLayoutId(), null);
        ButterKnife.bind(this,view);
        initView();
        return view;
    }


    /**
     * Kept per instance: a new fragment instance calls lazyLoad again, while repeated
     * onViewCreated calls on this one do not.
     */
    private boolean firstShow = true;
    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        if (firstShow) {
            lazyLoad();
            firstShow = false;
        }
    }
    protected void dismissTipDialog() {
        if(tipDialog != null){
            tipDialog.dismiss();
        }
    }
    protected void initView() {
    }
    private void dismissLoadingDialog(){
        if(loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }
    protected void showFailTip(View view, String msgValue){
        dismissLoadingDialog();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(getActivity());
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL);
        builder.setTipWord(msgValue);
        loadingDialog = builder.create();
        loadingDialog.show();
        QMUITipDialog shown = loadingDialog;
        // Dismissed after 1000 ms through the passed view; a showTipDialog dialog instead stays
        // until dismissTipDialog or onDestroy.
        view.postDelayed(()->{
            if (loadingDialog == shown) {
                dismissLoadingDialog();
            }
        },1000);
    }
    protected void lazyLoad() {
    }
    private QMUITipDialog tipDialog;
    protected void showTipDialog(String msg) {
        dismissTipDialog();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(getActivity());
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(msg);
        tipDialog  = builder.create();
        tipDialog.show();
    }
    private QMUITipDialog loadingDialog;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code gets no further handling here.
        if (requestCode == 1025) {
            onSystemPermissionBack();
        }
    }
    protected void onSystemPermissionBack(){
        System.out.println("BaseFragment-turnSystemPermissionBack");
    }


    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        // Dialogs are cancelled and cleared after super.onDestroy, in the same order as
        // BaseActivity.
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
