/*
 * Copies the top bar and six status icons of SafeInterActivity out of the inflated layout into its
 * fields. Each findRequiredViewAsType call throws if the id is absent or the view is not of the
 * requested class, and the quoted field name appears in that error. A layout that drops any of
 * these ids therefore fails at bind time rather than later with a null field.
 */
package com.norsaro.play.aone.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import temeng.ckqoi.camera.R;

public class SafeInterActivity_ViewBinding implements Unbinder {
    public SafeInterActivity_ViewBinding(SafeInterActivity target, View source) {
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.iv6 = Utils.findRequiredViewAsType(source, R.id.iv6, "field 'iv6'", ImageView.class);
        target.iv_rap = Utils.findRequiredViewAsType(source, R.id.iv_rap, "field 'iv_rap'", ImageView.class);
        target.iv_dns = Utils.findRequiredViewAsType(source, R.id.iv_dns, "field 'iv_dns'", ImageView.class);
        target.iv_fish = Utils.findRequiredViewAsType(source, R.id.iv_fish, "field 'iv_fish'", ImageView.class);
        target.iv_wifi = Utils.findRequiredViewAsType(source, R.id.iv_wifi, "field 'iv_wifi'", ImageView.class);
        target.iv_listner = Utils.findRequiredViewAsType(source, R.id.iv_listner, "field 'iv_listner'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
