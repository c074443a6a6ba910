/*
 * Connects HomeFragment to its layout by finding takePhoto and ivHead, storing takePhoto in the
 * fragment's field as an ImageView and sending clicks from both to onViewClick through debouncing
 * listeners. findRequiredView throws if an id is missing. unbind does nothing, so the field and
 * listeners remain set.
 */
package com.fc.fcai.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import temeng.ckqoi.camera.R;

public class HomeFragment_ViewBinding implements Unbinder {
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.takePhoto, "field 'takePhoto' and method 'onViewClick'");
    target.takePhoto = Utils.castView(view, R.id.takePhoto, "field 'takePhoto'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Here ivHead only gets a listener, while HomeFragment still routes it to settings by id.
    view = Utils.findRequiredView(source, R.id.ivHead, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
