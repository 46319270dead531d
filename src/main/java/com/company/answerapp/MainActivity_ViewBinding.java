/*
 * Binds MainActivity's three annotated fields to views found by id and clears them again on
 * unbind. The one-argument constructor searches the window's decor view; a missing view or a wrong
 * type fails at bind time.
 */
package com.company.answerapp;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chaychan.library.BottomBarLayout;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.bottomNavigationBar1 = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_bar1, "field 'bottomNavigationBar1'", BottomBarLayout.class);
    target.contentFrame = Utils.findRequiredViewAsType(source, R.id.aaaa, "field 'contentFrame'", FrameLayout.class);
    target.mainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mainContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target first makes a second unbind call fail with IllegalStateException instead of
    // nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomNavigationBar1 = null;
    target.contentFrame = null;
    target.mainContainer = null;
  }
}
