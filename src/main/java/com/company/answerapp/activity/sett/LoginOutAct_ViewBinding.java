/*
 * Connects LoginOutAct's four layout views to its fields and sends clicks on tv_xuzhi and bt_out
 * to its onClick through debouncing listeners. unbind nulls the fields, detaches both listeners
 * and clears target, so a second call throws IllegalStateException.
 */
package com.company.answerapp.activity.sett;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellanix.basemodule.view.NavigationTopView;
import com.company.answerapp.R;

public class LoginOutAct_ViewBinding implements Unbinder {
  private LoginOutAct target;

  private View tvXuzhiClickView;
  private View btOutClickView;

  public LoginOutAct_ViewBinding(LoginOutAct target) {
    // Searches from the window's decor view, which holds the layout that LoginOutAct sets in
    // onCreate before binding.
    this(target, target.getWindow().getDecorView());
  }

  public LoginOutAct_ViewBinding(final LoginOutAct target, View source) {
    this.target = target;

    View view;
    // Views with no click handler are found and type-checked in one call and are not kept in this
    // class.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", NavigationTopView.class);
    target.tvHitd = Utils.findRequiredViewAsType(source, R.id.tv_hitd, "field 'tvHitd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_xuzhi, "field 'tvXuzhi' and method 'onClick'");
    target.tvXuzhi = Utils.castView(view, R.id.tv_xuzhi, "field 'tvXuzhi'", TextView.class);
    tvXuzhiClickView = view;
    // Taps that come in quick succession are filtered out before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_out, "field 'btOut' and method 'onClick'");
    target.btOut = Utils.castView(view, R.id.bt_out, "field 'btOut'", Button.class);
    btOutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginOutAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind hits the guard above.
    this.target = null;

    target.navigationBar = null;
    target.tvHitd = null;
    target.tvXuzhi = null;
    target.btOut = null;

    // Only the two views that were given listeners are detached; navigationBar and tvHitd never
    // had one.
    tvXuzhiClickView.setOnClickListener(null);
    tvXuzhiClickView = null;
    btOutClickView.setOnClickListener(null);
    btOutClickView = null;
  }
}
