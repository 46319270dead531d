/*
 * Binds BaikeActivity's four annotated view fields by id, checking each view's type, and sets them
 * back to null in unbind().
 */
package com.company.answerapp.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellanix.basemodule.view.WhNavigationTopView;
import com.company.answerapp.R;

public class BaikeActivity_ViewBinding implements Unbinder {
  private BaikeActivity target;

  public BaikeActivity_ViewBinding(BaikeActivity target) {
    // With no source given, views are looked up in the window's decor view, so the content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BaikeActivity_ViewBinding(BaikeActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not of the given class; the description string
    // names the field in that message.
    target.recommendGv = Utils.findRequiredViewAsType(source, R.id.recommend_gvaa, "field 'recommendGv'", RecyclerView.class);
    target.noDataCommL = Utils.findRequiredViewAsType(source, R.id.noDataCommL, "field 'noDataCommL'", LinearLayout.class);
    target.navigation_bar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigation_bar'", WhNavigationTopView.class);
    target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.express_container, "field 'mExpressContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BaikeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recommendGv = null;
    target.noDataCommL = null;
    target.navigation_bar = null;
    target.mExpressContainer = null;
  }
}
