/*
 * Finds PaihangActivity's two RecyclerViews in a root view by id and stores them in the matching
 * fields: recommend_gv for the labels and recommend_gvs for the list. Both are required, so a
 * layout missing either id fails construction. unbind nulls both fields and throws on a repeated
 * call.
 */
package com.company.answerapp.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.answerapp.R;

public class PaihangActivity_ViewBinding implements Unbinder {
  private PaihangActivity target;

  @UiThread
  public PaihangActivity_ViewBinding(PaihangActivity target) {
    // The one-argument form searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaihangActivity_ViewBinding(PaihangActivity target, View source) {
    this.target = target;

    target.recommend_gv = Utils.findRequiredViewAsType(source, R.id.recommend_gv, "field 'recommend_gv'", RecyclerView.class);
    target.recommend_gvs = Utils.findRequiredViewAsType(source, R.id.recommend_gvs, "field 'recommend_gvs'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaihangActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recommend_gv = null;
    target.recommend_gvs = null;
  }
}
