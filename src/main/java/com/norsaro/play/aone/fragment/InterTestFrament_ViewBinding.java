/*
 * Binds the speed-test screen's top bar, four text readouts and dial image to the fragment's
 * fields. The start button is used both as a field and as a click target that calls onClick
 * through a debouncing listener. unbind only detaches that listener.
 */
package com.norsaro.play.aone.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import temeng.ckqoi.camera.R;

public class InterTestFrament_ViewBinding implements Unbinder {
  private View startBtnView;

  public InterTestFrament_ViewBinding(final InterTestFrament target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    // A single lookup serves both uses. castView then checks that the view is a TextView before it
    // is assigned to target.startBtn.
    startBtnView = Utils.findRequiredView(source, R.id.startBtn, "field 'startBtn' and method 'onClick'");
    target.startBtn = Utils.castView(startBtnView, R.id.startBtn, "field 'startBtn'", TextView.class);
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap does not toggle
    // running twice.
    startBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.upSpeed = Utils.findRequiredViewAsType(source, R.id.upSpeed, "field 'upSpeed'", TextView.class);
    target.downSpeed = Utils.findRequiredViewAsType(source, R.id.downSpeed, "field 'downSpeed'", TextView.class);
    target.delayTime = Utils.findRequiredViewAsType(source, R.id.delaytime, "field 'delayTime'", TextView.class);
    target.averageSpeed = Utils.findRequiredViewAsType(source, R.id.averageSpeed, "field 'averageSpeed'", TextView.class);
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Only the start button's listener is removed. The text and image fields stay assigned on the
    // fragment.
    startBtnView.setOnClickListener(null);
    startBtnView = null;
  }
}
