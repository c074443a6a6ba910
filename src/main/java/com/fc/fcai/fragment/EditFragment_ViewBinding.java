/*
 * Connects EditFragment to its layout by finding ivHead and startEdit in the source view and
 * storing ivHead in the fragment's field. Clicks on both views go to onViewClick through
 * DebouncingOnClickListener, which drops a second click that follows too closely. findRequiredView
 * throws if an id is absent, and the quoted text names the field or method that needed it. unbind
 * does nothing, so the field and both listeners stay set.
 */
package com.fc.fcai.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import temeng.ckqoi.camera.R;

public class EditFragment_ViewBinding implements Unbinder {
  public EditFragment_ViewBinding(final EditFragment target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.ivHead, "field 'ivHead' and method 'onViewClick'");
    target.ivHead = Utils.castView(view, R.id.ivHead, "field 'ivHead'", QMUIAlphaImageButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The local view variable is reused. startEdit is not stored in a field; only its click is
    // routed.
    view = Utils.findRequiredView(source, R.id.startEdit, "method 'onViewClick'");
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
