/*
 * Connects WxLoginAct's six annotated views to its fields and routes their clicks to
 * onViewClicked. The constructor looks up each view by ID under a root view, casts it into the
 * target field and attaches a DebouncingOnClickListener. unbind later nulls those fields and
 * removes each listener, and it may run only once per binding.
 */
package com.company.answerapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.answerapp.R;

public class WxLoginAct_ViewBinding implements Unbinder {
  private WxLoginAct target;

  /**
   * Each view is kept here only so that unbind can remove its click listener.
   */
  private View view27b7;

  private View view28a2;

  private View view0b4b;

  private View view0b42;

  private View view0988;

  private View view0997;

  /**
   * Uses the window's decor view as the root, so all six IDs must exist in the layout that
   * setContentView has already installed.
   */
  public WxLoginAct_ViewBinding(WxLoginAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public WxLoginAct_ViewBinding(final WxLoginAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is missing, naming the field and method in its message,
    // and castView throws if the view is not of the declared type.
    view = Utils.findRequiredView(source, R.id.ll_spin, "field 'll_spin' and method 'onViewClicked'");
    target.ll_spin = Utils.castView(view, R.id.ll_spin, "field 'll_spin'", LinearLayout.class);
    view27b7 = view;
    // DebouncingOnClickListener ignores clicks that follow one another too quickly, so a fast
    // double tap starts only one WeChat request or one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tv_phone' and method 'onViewClicked'");
    target.tv_phone = Utils.castView(view, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    view28a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ppSuress, "field 'ppSuress' and method 'onViewClicked'");
    target.ppSuress = Utils.castView(view, R.id.ppSuress, "field 'ppSuress'", TextView.class);
    view0b4b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginxieyi, "field 'loginxieyi' and method 'onViewClicked'");
    target.loginxieyi = Utils.castView(view, R.id.loginxieyi, "field 'loginxieyi'", TextView.class);
    view0b42 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ysxiey, "field 'ysxiey' and method 'onViewClicked'");
    target.ysxiey = Utils.castView(view, R.id.ysxiey, "field 'ysxiey'", TextView.class);
    view0988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imagePhone, "field 'imagePhone' and method 'onViewClicked'");
    target.imagePhone = Utils.castView(view, R.id.imagePhone, "field 'imagePhone'", ImageView.class);
    view0997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WxLoginAct target = this.target;
    // A second call finds target already null and throws, so unbind must be called exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and listeners breaks the references between the views and the finished
    // activity.
    target.ll_spin = null;
    target.tv_phone = null;
    target.ppSuress = null;
    target.loginxieyi = null;
    target.ysxiey = null;
    target.imagePhone = null;

    view27b7.setOnClickListener(null);
    view27b7 = null;
    view28a2.setOnClickListener(null);
    view28a2 = null;
    view0b4b.setOnClickListener(null);
    view0b4b = null;
    view0b42.setOnClickListener(null);
    view0b42 = null;
    view0988.setOnClickListener(null);
    view0988 = null;
    view0997.setOnClickListener(null);
    view0997 = null;
  }
}
