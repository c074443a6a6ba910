/*
 * Wires SettingActivity to its layout: fills the topBar, qib_user_notice and bannerView fields and
 * routes clicks on four views to viewClick. The notice view is both a field and a click source, so
 * it is found once and then cast, while the other three are click-only. Each listener debounces,
 * and the clicked views are kept in fields of this binding.
 */
package com.norsaro.play.aone.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import temeng.ckqoi.camera.R;

public class SettingActivity_ViewBinding implements Unbinder {
    private View noticeView;
    private View feedbackView;
    private View policyView;
    private View privacyView;

    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        // The description names both uses, so a missing id gives an error pointing at the field
        // and the method.
        View view = Utils.findRequiredView(source, R.id.qib_user_notice, "field 'qib_user_notice' and method 'viewClick'");
        target.qib_user_notice = Utils.castView(view, R.id.qib_user_notice, "field 'qib_user_notice'", ImageView.class);
        this.noticeView = view;
        // DebouncingOnClickListener lets one click through and ignores later ones until its posted
        // re-enable step runs, so a quick double tap calls viewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
        // Click-only view: not stored on the activity, just wired to viewClick, which dispatches
        // on the view id.
        View view2 = Utils.findRequiredView(source, R.id.feedback, "method 'viewClick'");
        this.feedbackView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.policy, "method 'viewClick'");
        this.policyView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.layoutPrivacy, "method 'viewClick'");
        this.privacyView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
