/*
 * Wires the challenge screen's views and clicks: each annotated field is looked up in the given
 * root view, failing if an id is missing or has the wrong type. Clicks on the four clickable views
 * all go to the screen's single onClick, which switches on the view id. unbind reverses all of it
 * and may run only once.
 */
package com.company.answerapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellanix.basemodule.view.WhNavigationTopView;
import com.company.answerapp.R;

public class TiaozhanActivity_ViewBinding implements Unbinder {
  private TiaozhanActivity target;

  private View btTiaozhanClickView;

  private View llBangdanClickView;

  private View llFhkaClickView;

  private View llSmClickView;

  /**
   * Uses the window's decor view as the root, so the layout must be set before binding.
   */
  public TiaozhanActivity_ViewBinding(TiaozhanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TiaozhanActivity_ViewBinding(final TiaozhanActivity target, View source) {
    this.target = target;

    View view;
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", WhNavigationTopView.class);
    target.tvFuhnum = Utils.findRequiredViewAsType(source, R.id.tv_fuhnum, "field 'tvFuhnum'", TextView.class);
    target.tvEndtime = Utils.findRequiredViewAsType(source, R.id.tv_endtime, "field 'tvEndtime'", TextView.class);
    target.tvToday = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'tvToday'", TextView.class);
    target.tvPaim = Utils.findRequiredViewAsType(source, R.id.tv_paim, "field 'tvPaim'", TextView.class);
    target.tvGetzuan = Utils.findRequiredViewAsType(source, R.id.tv_getzuan, "field 'tvGetzuan'", TextView.class);
    // The view is also kept in its own field because unbind clears its listener after the screen's
    // field has been nulled.
    view = Utils.findRequiredView(source, R.id.btTiaozhan, "field 'btTiaozhan' and method 'onClick'");
    target.btTiaozhan = Utils.castView(view, R.id.btTiaozhan, "field 'btTiaozhan'", Button.class);
    btTiaozhanClickView = view;
    // The debouncing listener ignores repeat clicks that arrive before the current one is handled,
    // so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bangdan, "field 'llBangdan' and method 'onClick'");
    target.llBangdan = Utils.castView(view, R.id.ll_bangdan, "field 'llBangdan'", LinearLayout.class);
    llBangdanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fhka, "field 'llFhka' and method 'onClick'");
    target.llFhka = Utils.castView(view, R.id.ll_fhka, "field 'llFhka'", LinearLayout.class);
    llFhkaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sm, "field 'llSm' and method 'onClick'");
    target.llSm = Utils.castView(view, R.id.ll_sm, "field 'llSm'", LinearLayout.class);
    llSmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TiaozhanActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.tvFuhnum = null;
    target.tvEndtime = null;
    target.tvToday = null;
    target.tvPaim = null;
    target.tvGetzuan = null;
    target.btTiaozhan = null;
    target.llBangdan = null;
    target.llFhka = null;
    target.llSm = null;

    // Removing the listeners drops the reference each one holds to the screen.
    btTiaozhanClickView.setOnClickListener(null);
    btTiaozhanClickView = null;
    llBangdanClickView.setOnClickListener(null);
    llBangdanClickView = null;
    llFhkaClickView.setOnClickListener(null);
    llFhkaClickView = null;
    llSmClickView.setOnClickListener(null);
    llSmClickView = null;
  }
}
