/*
 * Wires WifijsActivity's ten view fields from the inflated layout. The speedIcon and spinnerIcon
 * fields are filled from the js and zq ids. Each lookup requires the view to exist and match the
 * cast type, so this must run after the layout is set.
 */
package com.norsaro.play.aone.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import temeng.ckqoi.camera.R;

public class WifijsActivity_ViewBinding implements Unbinder {

    public WifijsActivity_ViewBinding(WifijsActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        // A layout change to the js view's type must stay an ImageView, or this cast fails at bind
        // time.
        target.speedIcon = Utils.findRequiredViewAsType(source, R.id.js, "field 'speedIcon'", ImageView.class);
        target.spinnerIcon = Utils.findRequiredViewAsType(source, R.id.zq, "field 'spinnerIcon'", ImageView.class);
        target.wifiname = Utils.findRequiredViewAsType(source, R.id.wifiname, "field 'wifiname'", TextView.class);
        // cl is bound as ConstraintLayout, so the layout's root or container with this id must be
        // that type.
        target.cl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'cl'", ConstraintLayout.class);
        target.jssx = Utils.findRequiredViewAsType(source, R.id.jssx, "field 'jssx'", TextView.class);
        target.jsjd = Utils.findRequiredViewAsType(source, R.id.jsjd, "field 'jsjd'", TextView.class);
        target.jsyh = Utils.findRequiredViewAsType(source, R.id.jsyh, "field 'jsyh'", TextView.class);
        target.jsql = Utils.findRequiredViewAsType(source, R.id.jsql, "field 'jsql'", TextView.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    }

    @Override
    public void unbind() {
    }
}
