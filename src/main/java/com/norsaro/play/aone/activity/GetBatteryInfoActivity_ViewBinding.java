/*
 * Looks up each view of GetBatteryInfoActivity by its resource id inside the source view and
 * stores it in the matching field, so the receiver, handler and init in that activity can use
 * those fields.
 */
package com.norsaro.play.aone.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import temeng.ckqoi.camera.R;

public class GetBatteryInfoActivity_ViewBinding implements Unbinder {
  /**
   * Every lookup goes through findRequiredViewAsType, which throws with the quoted field
   * description if the id is absent or the view has another type, so a layout lacking one of these
   * views fails here and not later with a null field.
   */
  public GetBatteryInfoActivity_ViewBinding(GetBatteryInfoActivity target, View source) {
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    target.statusBatteryInfo = Utils.findRequiredViewAsType(source, R.id.status_BatteryInfo, "field 'statusBatteryInfo'", TextView.class);
    target.pluggedBatteryInfo = Utils.findRequiredViewAsType(source, R.id.plugged_BatteryInfo, "field 'pluggedBatteryInfo'", TextView.class);
    target.levelBatteryInfo = Utils.findRequiredViewAsType(source, R.id.level_BatteryInfo, "field 'levelBatteryInfo'", TextView.class);
    target.scaleBatteryInfo = Utils.findRequiredViewAsType(source, R.id.scale_BatteryInfo, "field 'scaleBatteryInfo'", TextView.class);
    target.voltageBatteryInfo = Utils.findRequiredViewAsType(source, R.id.voltage_BatteryInfo, "field 'voltageBatteryInfo'", TextView.class);
    target.temperatureBatteryInfo = Utils.findRequiredViewAsType(source, R.id.temperature_BatteryInfo, "field 'temperatureBatteryInfo'", TextView.class);
    target.technologyBatteryInfo = Utils.findRequiredViewAsType(source, R.id.technology_BatteryInfo, "field 'technologyBatteryInfo'", TextView.class);
    target.healthBatteryInfo = Utils.findRequiredViewAsType(source, R.id.health_BatteryInfo, "field 'healthBatteryInfo'", TextView.class);
    target.runtimeBatteryInfo = Utils.findRequiredViewAsType(source, R.id.runtime_BatteryInfo, "field 'runtimeBatteryInfo'", TextView.class);
    // Bound last; init uses it for the screen title and the back button's click listener.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
  }

  @Override
  public void unbind() {
  }
}
