/*
 * Fills the four @BindView fields of TixianInfoAct with views looked up by ID under a root view,
 * and nulls them again on unbind. The one-argument constructor uses the window's decor view as
 * that root.
 */
package com.company.answerapp.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.answerapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TixianInfoAct_ViewBinding implements Unbinder {
  private TixianInfoAct target;

  @UiThread
  public TixianInfoAct_ViewBinding(TixianInfoAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TixianInfoAct_ViewBinding(TixianInfoAct target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing or the view has another type, naming the
    // field in the message.
    target.recommendGv = Utils.findRequiredViewAsType(source, R.id.recommend_gv, "field 'recommendGv'", RecyclerView.class);
    target.commTipsTxt = Utils.findRequiredViewAsType(source, R.id.commTipsTxt, "field 'commTipsTxt'", TextView.class);
    target.noDataCommL = Utils.findRequiredViewAsType(source, R.id.noDataCommL, "field 'noDataCommL'", LinearLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TixianInfoAct target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first so the binding no longer holds the activity after unbinding.
    this.target = null;

    target.recommendGv = null;
    target.commTipsTxt = null;
    target.noDataCommL = null;
    target.mSwipeRefreshLayout = null;
  }
}
