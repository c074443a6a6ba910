/*
 * Binds the top bar to the fragment's field and sends taps on startBtn and mine to the fragment's
 * onClick. Both go through DebouncingOnClickListener, which drops rapid repeat clicks. The two
 * button views are kept in fields so unbind can detach their listeners.
 */
package com.norsaro.play.aone.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import temeng.ckqoi.camera.R;

public class CameraFragment_ViewBinding implements Unbinder {
  private View startBtnView;

  private View mineView;

  public CameraFragment_ViewBinding(final CameraFragment target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    // Throws if the layout lacks startBtn. The message names the method the view is bound to.
    startBtnView = Utils.findRequiredView(source, R.id.startBtn, "method 'onClick'");
    startBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    mineView = Utils.findRequiredView(source, R.id.mine, "method 'onClick'");
    mineView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Removing the listeners stops taps reaching the fragment after unbind. target.topBar is not
    // cleared.
    startBtnView.setOnClickListener(null);
    startBtnView = null;
    mineView.setOnClickListener(null);
    mineView = null;
  }
}
