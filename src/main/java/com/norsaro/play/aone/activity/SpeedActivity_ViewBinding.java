/*
 * Wires SpeedActivity's layout views into its fields by resource id, looking up each view and
 * casting it to the type the field expects. The constructor has to run after the layout has been
 * inflated into source, because a missing id or a view of the wrong type makes the lookup fail.
 * The activity then reads these fields directly.
 */
package com.norsaro.play.aone.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import temeng.ckqoi.camera.R;

public class SpeedActivity_ViewBinding implements Unbinder {

    /**
     * Each lookup passes a description string that names the field, so a failed lookup reports
     * which binding could not be satisfied.
     */
    public SpeedActivity_ViewBinding(SpeedActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.start = Utils.findRequiredViewAsType(source, R.id.start, "field 'start'", Button.class);
        target.zq1 = Utils.findRequiredViewAsType(source, R.id.zq1, "field 'zq1'", ImageView.class);
        target.zq2 = Utils.findRequiredViewAsType(source, R.id.zq2, "field 'zq2'", ImageView.class);
        target.zq3 = Utils.findRequiredViewAsType(source, R.id.zq3, "field 'zq3'", ImageView.class);
        target.zq4 = Utils.findRequiredViewAsType(source, R.id.zq4, "field 'zq4'", ImageView.class);
        target.bannerView2 = Utils.findRequiredViewAsType(source, R.id.bannerView2, "field 'bannerView2'", FrameLayout.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
        target.wifi = Utils.findRequiredViewAsType(source, R.id.wifi, "field 'wifi'", TextView.class);
        target.ip = Utils.findRequiredViewAsType(source, R.id.ip, "field 'ip'", TextView.class);
        // The field name differs from the id here, so renaming the view id in the layout needs
        // this R.id reference changed, not the field.
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.location, "field 'tvLocation'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
