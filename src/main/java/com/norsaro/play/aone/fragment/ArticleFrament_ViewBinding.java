/*
 * Looks up the fragment's two lists and ad container by id and stores them in its fields. unbind
 * leaves the fields as they are.
 */
package com.norsaro.play.aone.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import temeng.ckqoi.camera.R;

public class ArticleFrament_ViewBinding implements Unbinder {
  public ArticleFrament_ViewBinding(ArticleFrament target, View source) {
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type.
    target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", RecyclerView.class);
    target.list2 = Utils.findRequiredViewAsType(source, R.id.list2, "field 'list2'", RecyclerView.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
  }

  @Override
  public void unbind() {
  }
}
