/*
 * Binds HairStoryActivity's view fields to a view tree and routes every click it wires into the
 * activity's single onViewClick, which branches on the view id. Two label fields and two icon
 * fields are only looked up. The two gender layouts and the nine thumbnails are looked up, stored
 * and given listeners, while the back button and the three all labels get listeners with no field.
 * The constructor does all the work in one pass, so the activity fields are usable once it
 * returns, and a missing or mistyped id stops it with an IllegalStateException.
 */
package com.fc.fcai.activty;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import temeng.ckqoi.camera.R;

public class HairStoryActivity_ViewBinding implements Unbinder {
    public HairStoryActivity_ViewBinding(final HairStoryActivity hairStoryActivity, View view) {
        // tvBoy and tvGirl are recolored by refreshGenderViews but never clicked, so they get a
        // type check and no listener.
        hairStoryActivity.tvBoy = Utils.findRequiredViewAsType(view, R.id.tvBoy, "field 'tvBoy'", TextView.class);
        hairStoryActivity.tvGirl = Utils.findRequiredViewAsType(view, R.id.tvGirl, "field 'tvGirl'", TextView.class);
        // layoutBoy is declared as View in the activity, so the found view is stored without
        // castView; only its background changes, and its click selects boy.
        View layoutBoyView = Utils.findRequiredView(view, R.id.layoutBoy, "field 'layoutBoy' and method 'onViewClick'");
        hairStoryActivity.layoutBoy = layoutBoyView;
        // Each listener is a separate debouncing instance, but every one forwards the raw clicked
        // view, so the id switch in onViewClick decides the action.
        layoutBoyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                hairStoryActivity.onViewClick(v);
            }
        });
        View layoutGirlView = Utils.findRequiredView(view, R.id.layoutGirl, "field 'layoutGirl' and method 'onViewClick'");
        hairStoryActivity.layoutGirl = layoutGirlView;
        layoutGirlView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                hairStoryActivity.onViewClick(v);
            }
        });
        // The gender icons only change their image; clicks are taken on the surrounding layouts
        // bound above.
        hairStoryActivity.ivBoy = Utils.findRequiredViewAsType(view, R.id.ivBoy, "field 'ivBoy'", ImageView.class);
        hairStoryActivity.ivGirl = Utils.findRequiredViewAsType(view, R.id.ivGirl, "field 'ivGirl'", ImageView.class);
        // The description string names both the field and the method, so a lookup failure message
        // points at both uses of this id.
        View long1View = Utils.findRequiredView(view, R.id.ivLong1, "field 'ivLong1' and method 'onViewClick'");
        // castView throws IllegalStateException if the view under ivLong1 is not an ImageView,
        // before any listener is attached to it.
        hairStoryActivity.ivLong1 = Utils.castView(long1View, R.id.ivLong1, "field 'ivLong1'", ImageView.class);
        long1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                hairStoryActivity.onViewClick(v);
            }
        });
        View long2View = Utils.findRequiredView(view, R.id.ivLong2, "field 'ivLong2' and method 'onViewClick'");
        hairStoryActivity.ivLong2 = Utils.castView(long2View, R.id.ivLong2, "field 'ivLong2'", ImageView.class);
        long2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                hairStoryActivity.onViewClick(v);
            }
        });
        View long3View = Utils.findRequiredView(view, R.id.ivLong3, "field 'ivLong3' and method 'onViewClick'");
        hairStoryActivity.ivLong3 = Utils.castView(long3View, R.id.ivLong3, "field 'ivLong3'", ImageView.class);
        long3View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                hairStoryActivity.onViewClick(v);
            }
        });
        // The middle and short thumbnails repeat the long pattern, and in the activity all nine
        // start the same image pick.
        View middle1View = Utils.findRequiredView(view, R.id.ivMiddle1, "field 'ivMiddle1' and method 'onViewClick'");
        hairStoryActivity.ivMiddle1 = Utils.castView(middle1View, R.id.ivMiddle1, "field 'ivMiddle1'", ImageView.class);
        middle1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                hairStoryActivity.onViewClick(v);
            }
        });
        View middle2View = Utils.findRequiredView(view, R.id.ivMiddle2, "field 'ivMiddle2' and method 'onViewClick'");
        hairStoryActivity.ivMiddle2 = Utils.castView(middle2View, R.id.ivMiddle2, "field 'ivMiddle2'", ImageView.class);
        middle2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                hairStoryActivity.onViewClick(v);
            }
        });
        View middle3View = Utils.findRequiredView(view, R.id.ivMiddle3, "field 'ivMiddle3' and method 'onViewClick'");
        hairStoryActivity.ivMiddle3 = Utils.castView(middle3View, R.id.ivMiddle3, "field 'ivMiddle3'", ImageView.class);
        middle3View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                hairStoryActivity.onViewClick(v);
            }
        });
        View short1View = Utils.findRequiredView(view, R.id.ivShort1, "field 'ivShort1' and method 'onViewClick'");
        hairStoryActivity.ivShort1 = Utils.castView(short1View, R.id.ivShort1, "field 'ivShort1'", ImageView.class);
        short1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                hairStoryActivity.onViewClick(v);
            }
        });
        View short2View = Utils.findRequiredView(view, R.id.ivShort2, "field 'ivShort2' and method 'onViewClick'");
        hairStoryActivity.ivShort2 = Utils.castView(short2View, R.id.ivShort2, "field 'ivShort2'", ImageView.class);
        short2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                hairStoryActivity.onViewClick(v);
            }
        });
        View short3View = Utils.findRequiredView(view, R.id.ivShort3, "field 'ivShort3' and method 'onViewClick'");
        hairStoryActivity.ivShort3 = Utils.castView(short3View, R.id.ivShort3, "field 'ivShort3'", ImageView.class);
        short3View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                hairStoryActivity.onViewClick(v);
            }
        });
        // btnBack is never stored in a field; the listener is attached straight to the looked-up
        // view, and the activity's switch finishes on it.
        Utils.findRequiredView(view, R.id.btnBack, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                hairStoryActivity.onViewClick(v);
            }
        });
        // The three all labels likewise have no field; onViewClick combines their id with isBoy to
        // pick a style list code.
        Utils.findRequiredView(view, R.id.tvShortAll, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                hairStoryActivity.onViewClick(v);
            }
        });
        Utils.findRequiredView(view, R.id.tvMiddleAll, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                hairStoryActivity.onViewClick(v);
            }
        });
        Utils.findRequiredView(view, R.id.tvLongAll, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                hairStoryActivity.onViewClick(v);
            }
        });
    }

    /**
     * Detaches nothing; the listeners and field values set by the constructor remain after this
     * returns.
     */
    @Override
    public void unbind() {
    }
}
