/*
 * Fills the four view fields of ShowPhoneActivity, two banner containers, the title text and the
 * top bar, from the inflated layout. Each lookup throws if its id is missing or the view has
 * another type, so init can use all four without null checks.
 */
package com.norsaro.play.aone.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import temeng.ckqoi.camera.R;

public class ShowPhoneActivity_ViewBinding implements Unbinder {
    public ShowPhoneActivity_ViewBinding(ShowPhoneActivity target, View source) {
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.bannerView2 = Utils.findRequiredViewAsType(source, R.id.bannerView2, "field 'bannerView2'", FrameLayout.class);
    }

    @Override
    public void unbind() {
    }
}
