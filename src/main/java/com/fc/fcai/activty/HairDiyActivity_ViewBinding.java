/*
 * Wires a HairDiyActivity's view fields and click handling to a view tree using ButterKnife's
 * lookup helpers. The constructor looks up each id under the given root view and stores it in the
 * matching activity field. For ivBoy, ivGirl and the short, middle and long labels it also
 * installs a debouncing listener that forwards the clicked view to the activity's onViewClick,
 * which must tell the five sources apart by id. Fields are assigned in the order written, so a
 * missing id stops the constructor partway, after the earlier fields have already been set.
 */
package com.fc.fcai.activty;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fc.fcai.view.BaseDragZoomImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import temeng.ckqoi.camera.R;

public class HairDiyActivity_ViewBinding implements Unbinder {
    /**
     * Each findRequired call throws IllegalStateException naming the quoted field when the id is
     * absent under view. The AsType variants also throw when the found view is not of the given
     * class.
     */
    public HairDiyActivity_ViewBinding(final HairDiyActivity hairDiyActivity, View view) {
        hairDiyActivity.topBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        // layoutHead and the three line views are kept as plain View, so no type check is made for
        // them.
        hairDiyActivity.layoutHead = Utils.findRequiredView(view, R.id.layoutHead, "field 'layoutHead'");
        hairDiyActivity.ivLayout = Utils.findRequiredViewAsType(view, R.id.ivLayout, "field 'ivLayout'", ImageView.class);
        hairDiyActivity.ivHead = Utils.findRequiredViewAsType(view, R.id.ivHead, "field 'ivHead'", BaseDragZoomImageView.class);
        hairDiyActivity.ivRecyclerView = Utils.findRequiredViewAsType(view, R.id.ivRecyclerView, "field 'ivRecyclerView'", RecyclerView.class);
        // The view is found once and reused: castView checks its type for the field, and the same
        // instance receives the listener.
        View boyView = Utils.findRequiredView(view, R.id.ivBoy, "field 'ivBoy' and method 'onViewClick'");
        hairDiyActivity.ivBoy = Utils.castView(boyView, R.id.ivBoy, "field 'ivBoy'", ImageView.class);
        // The debouncing listener drops a click that arrives before its posted re-enable has run
        // on the main thread, so rapid taps reach onViewClick once.
        boyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                hairDiyActivity.onViewClick(v);
            }
        });
        View girlView = Utils.findRequiredView(view, R.id.ivGirl, "field 'ivGirl' and method 'onViewClick'");
        hairDiyActivity.ivGirl = Utils.castView(girlView, R.id.ivGirl, "field 'ivGirl'", ImageView.class);
        girlView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                hairDiyActivity.onViewClick(v);
            }
        });
        View shortView = Utils.findRequiredView(view, R.id.tvShort, "field 'tvShort' and method 'onViewClick'");
        hairDiyActivity.tvShort = Utils.castView(shortView, R.id.tvShort, "field 'tvShort'", TextView.class);
        shortView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                hairDiyActivity.onViewClick(v);
            }
        });
        View middleView = Utils.findRequiredView(view, R.id.tvMiddle, "field 'tvMiddle' and method 'onViewClick'");
        hairDiyActivity.tvMiddle = Utils.castView(middleView, R.id.tvMiddle, "field 'tvMiddle'", TextView.class);
        middleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                hairDiyActivity.onViewClick(v);
            }
        });
        View longView = Utils.findRequiredView(view, R.id.tvLong, "field 'tvLong' and method 'onViewClick'");
        hairDiyActivity.tvLong = Utils.castView(longView, R.id.tvLong, "field 'tvLong'", TextView.class);
        longView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                hairDiyActivity.onViewClick(v);
            }
        });
        hairDiyActivity.lineShort = Utils.findRequiredView(view, R.id.lineShort, "field 'lineShort'");
        hairDiyActivity.lineMiddle = Utils.findRequiredView(view, R.id.lineMiddle, "field 'lineMiddle'");
        hairDiyActivity.lineLong = Utils.findRequiredView(view, R.id.lineLong, "field 'lineLong'");
    }

    /**
     * Clears nothing: the activity fields and listeners stay set after this returns.
     */
    @Override
    public void unbind() {
    }
}
