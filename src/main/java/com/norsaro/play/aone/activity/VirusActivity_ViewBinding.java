/*
 * Assigns VirusActivity's four annotated view fields from the inflated layout by id, casting each
 * to its declared type. It must run after the content view is set, since a missing or mistyped
 * view makes the required lookup fail.
 */
package com.norsaro.play.aone.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import temeng.ckqoi.camera.R;

public class VirusActivity_ViewBinding implements Unbinder {

    public VirusActivity_ViewBinding(VirusActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        // The start field is typed as QMUIAlphaButton, so the layout view with this id must be
        // that class or a subclass.
        target.start = Utils.findRequiredViewAsType(source, R.id.start, "field 'start'", QMUIAlphaButton.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    }

    @Override
    public void unbind() {
    }
}
