/*
 * ButterKnife view binding for ShuoMingActivity. The constructor looks up five views by id under
 * the source view and assigns them to the activity's fields; each must exist with the expected
 * type or the lookup fails. unbind clears the target first, then nulls every field, so a second
 * unbind throws.
 */
package com.company.answerapp.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellanix.basemodule.view.WhNavigationTopView;
import com.company.answerapp.R;

public class ShuoMingActivity_ViewBinding implements Unbinder {
  private ShuoMingActivity target;

  public ShuoMingActivity_ViewBinding(ShuoMingActivity target) {
    // The decor view is the root searched for every id below.
    this(target, target.getWindow().getDecorView());
  }

  public ShuoMingActivity_ViewBinding(ShuoMingActivity target, View source) {
    this.target = target;

    // The quoted field name is what appears in the error if the view is missing or has the wrong
    // type.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", WhNavigationTopView.class);
    target.tvJb = Utils.findRequiredViewAsType(source, R.id.tvJb, "field 'tvJb'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.recommendGvaa = Utils.findRequiredViewAsType(source, R.id.recommend_gvaa, "field 'recommendGvaa'", RecyclerView.class);
    target.recommendGvaass = Utils.findRequiredViewAsType(source, R.id.recommend_gvaass, "field 'recommendGvaass'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShuoMingActivity target = this.target;
    // Guards against unbinding twice, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.tvJb = null;
    target.tvNum = null;
    target.recommendGvaa = null;
    target.recommendGvaass = null;
  }
}
