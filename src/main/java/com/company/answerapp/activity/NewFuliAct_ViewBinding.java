/*
 * Finds NewFuliAct's RecyclerView by the id recommend_gv in a root view and stores it in
 * recommendGv. unbind clears that field and throws if it is called a second time. With the
 * one-argument constructor the root is the window's decor view, so the layout must already be set.
 */
package com.company.answerapp.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.answerapp.R;

public class NewFuliAct_ViewBinding implements Unbinder {
  private NewFuliAct target;

  @UiThread
  public NewFuliAct_ViewBinding(NewFuliAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewFuliAct_ViewBinding(NewFuliAct target, View source) {
    this.target = target;

    target.recommendGv = Utils.findRequiredViewAsType(source, R.id.recommend_gv, "field 'recommendGv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFuliAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recommendGv = null;
  }
}
