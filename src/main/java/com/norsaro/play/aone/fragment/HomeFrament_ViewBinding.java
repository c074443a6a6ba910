/*
 * Assigns the home screen's image, network label, list and ad container from the layout. It routes
 * taps on qib1 to qib4 to the fragment's single onClick, which tells them apart by view id. Each
 * listener is a DebouncingOnClickListener, so rapid double taps are dropped. The four button views
 * are stored so unbind can remove their listeners.
 */
package com.norsaro.play.aone.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import temeng.ckqoi.camera.R;

public class HomeFrament_ViewBinding implements Unbinder {
  private View qib1View;

  private View qib2View;

  private View qib3View;

  private View qib4View;

  public HomeFrament_ViewBinding(final HomeFrament target, View source) {
    // Each lookup throws if the id is absent or the view is not of the requested type, so the
    // layout must contain all eight ids.
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    target.tvNetworkName = Utils.findRequiredViewAsType(source, R.id.tv_network_name, "field 'tvNetworkName'", TextView.class);
    target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", RecyclerView.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    // The same target.onClick handles all four buttons, and onClick stores the clicked view's id
    // to decide the destination.
    qib1View = Utils.findRequiredView(source, R.id.qib1, "method 'onClick'");
    qib1View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    qib2View = Utils.findRequiredView(source, R.id.qib2, "method 'onClick'");
    qib2View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    qib3View = Utils.findRequiredView(source, R.id.qib3, "method 'onClick'");
    qib3View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    qib4View = Utils.findRequiredView(source, R.id.qib4, "method 'onClick'");
    qib4View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Only the click listeners are cleared. The fields assigned on target keep their views.
    qib1View.setOnClickListener(null);
    qib1View = null;
    qib2View.setOnClickListener(null);
    qib2View = null;
    qib3View.setOnClickListener(null);
    qib3View = null;
    qib4View.setOnClickListener(null);
    qib4View = null;
  }
}
