/*
 * Binds the views of ChangePhoneNexAct's layout into the activity's fields and sends clicks on the
 * send-code and login views to its single onClick handler. The constructor looks up each view by
 * id under a source view and assigns it. unbind reverses this by nulling those fields and
 * detaching both listeners. The two saved View fields let unbind reach the clicked views after the
 * target reference has been dropped.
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

public class ChangePhoneNexAct_ViewBinding implements Unbinder {
  private ChangePhoneNexAct target;

  private View sendcodeView;

  private View btLoginView;

  public ChangePhoneNexAct_ViewBinding(ChangePhoneNexAct target) {
    // An activity passes in no root view, so lookups start from its window's decor view, which
    // holds the whole inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePhoneNexAct_ViewBinding(final ChangePhoneNexAct target, View source) {
    this.target = target;

    View view;
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", NavigationTopView.class);
    target.edphone = Utils.findRequiredViewAsType(source, R.id.edphone, "field 'edphone'", EditText.class);
    target.edsms = Utils.findRequiredViewAsType(source, R.id.edsms, "field 'edsms'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sendcode, "field 'sendcode' and method 'onClick'");
    target.sendcode = Utils.castView(view, R.id.sendcode, "field 'sendcode'", TextView.class);
    sendcodeView = view;
    // Both listeners call the same onClick, so the activity must tell the send-code and login
    // views apart by the view passed in. The debouncing base drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onClick'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
    btLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePhoneNexAct target = this.target;
    // The first unbind clears target, so a second call throws here. Each binding can be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.edphone = null;
    target.edsms = null;
    target.sendcode = null;
    target.btLogin = null;

    sendcodeView.setOnClickListener(null);
    sendcodeView = null;
    btLoginView.setOnClickListener(null);
    btLoginView = null;
  }
}
