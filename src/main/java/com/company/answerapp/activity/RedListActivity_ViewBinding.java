/*
 * ButterKnife view binding for RedListActivity. The constructor finds navigation_bar and
 * recommend_Rd under the source view and assigns them to the activity's fields, failing if either
 * is missing. unbind nulls those fields and forgets the target, so a second call throws.
 */
package com.company.answerapp.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellanix.basemodule.view.NavigationTopView;
import com.company.answerapp.R;

public class RedListActivity_ViewBinding implements Unbinder {
  private RedListActivity target;

  public RedListActivity_ViewBinding(RedListActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public RedListActivity_ViewBinding(RedListActivity target, View source) {
    this.target = target;

    target.navigationTopView = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationTopView'", NavigationTopView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recommend_Rd, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RedListActivity target = this.target;
    // A second unbind fails here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationTopView = null;
    target.recyclerView = null;
  }
}
