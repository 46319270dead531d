/*
 * Finds PaihangTowActivity's list, empty-state panel and navigation bar, plus the header's rank,
 * avatar, name, level and tips views, by id in a root view, and stores each in the matching field.
 * Every lookup is required, so a layout missing any of these ids, or holding a view of another
 * type, fails construction. unbind nulls all eight fields once and throws if called again.
 */
package com.company.answerapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellanix.basemodule.view.WhNavigationTopView;
import com.company.answerapp.R;

public class PaihangTowActivity_ViewBinding implements Unbinder {
  private PaihangTowActivity target;

  @UiThread
  public PaihangTowActivity_ViewBinding(PaihangTowActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaihangTowActivity_ViewBinding(PaihangTowActivity target, View source) {
    this.target = target;

    // The list's id recommend_gvaa differs from its field name recommendGv; the message string
    // names the field.
    target.recommendGv = Utils.findRequiredViewAsType(source, R.id.recommend_gvaa, "field 'recommendGv'", RecyclerView.class);
    target.noDataCommL = Utils.findRequiredViewAsType(source, R.id.noDataCommL, "field 'noDataCommL'", LinearLayout.class);
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", WhNavigationTopView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvJinbi = Utils.findRequiredViewAsType(source, R.id.tv_jinbi, "field 'tvJinbi'", TextView.class);
    target.commTipsTxt = Utils.findRequiredViewAsType(source, R.id.commTipsTxt, "field 'commTipsTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaihangTowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail the check above.
    this.target = null;

    target.recommendGv = null;
    target.noDataCommL = null;
    target.navigationBar = null;
    target.tvNum = null;
    target.tvHead = null;
    target.tvName = null;
    target.tvJinbi = null;
    target.commTipsTxt = null;
  }
}
