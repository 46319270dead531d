/*
 * Binds BindPhoneAct's five view fields and routes clicks on the send-code and submit views to its
 * onClick. It keeps those two views so that unbind() can detach their listeners as well as clear
 * every field.
 */
package com.company.answerapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellanix.basemodule.view.NavigationTopView;
import com.company.answerapp.R;

public class BindPhoneAct_ViewBinding implements Unbinder {
  private BindPhoneAct target;

  /**
   * Kept so unbind() can remove the send-code view's click listener.
   */
  private View view7f0901dc;

  /**
   * Kept so unbind() can remove the submit button's click listener.
   */
  private View view7f09006a;

  public BindPhoneAct_ViewBinding(BindPhoneAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneAct_ViewBinding(final BindPhoneAct target, View source) {
    this.target = target;

    View view;
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", NavigationTopView.class);
    target.edphone = Utils.findRequiredViewAsType(source, R.id.edphone, "field 'edphone'", EditText.class);
    target.edsms = Utils.findRequiredViewAsType(source, R.id.edsms, "field 'edsms'", EditText.class);
    // Looked up once as a plain View and then cast, so one reference serves both the field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.sendcode, "field 'sendcode' and method 'onClick'");
    target.sendcode = Utils.castView(view, R.id.sendcode, "field 'sendcode'", TextView.class);
    view7f0901dc = view;
    // The debouncing listener filters rapid repeat clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onClick'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
    view7f09006a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.edphone = null;
    target.edsms = null;
    target.sendcode = null;
    target.btLogin = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the released activity.
    view7f0901dc.setOnClickListener(null);
    view7f0901dc = null;
    view7f09006a.setOnClickListener(null);
    view7f09006a = null;
  }
}
