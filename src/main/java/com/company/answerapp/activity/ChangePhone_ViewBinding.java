/*
 * Binds ChangePhone's layout views into the activity's fields and sends clicks on the send-code
 * and login views to its onClick. The constructor resolves each view by id from a source view,
 * starting from the window's decor view when only the activity is given. unbind clears the fields
 * and listeners again, and a second call throws because target is already null.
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

public class ChangePhone_ViewBinding implements Unbinder {
  private ChangePhone target;

  private View sendcodeView;

  private View btLoginView;

  public ChangePhone_ViewBinding(ChangePhone target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePhone_ViewBinding(final ChangePhone target, View source) {
    this.target = target;

    View view;
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", NavigationTopView.class);
    // edphone is looked up as a TextView rather than an EditText, so any TextView in the layout
    // passes this lookup. The field must be declared as TextView or a supertype.
    target.edphone = Utils.findRequiredViewAsType(source, R.id.edphone, "field 'edphone'", TextView.class);
    target.edsms = Utils.findRequiredViewAsType(source, R.id.edsms, "field 'edsms'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sendcode, "field 'sendcode' and method 'onClick'");
    target.sendcode = Utils.castView(view, R.id.sendcode, "field 'sendcode'", TextView.class);
    sendcodeView = view;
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
    ChangePhone target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.edphone = null;
    target.edsms = null;
    target.sendcode = null;
    target.btLogin = null;

    // The anonymous listeners capture the final target, so they are detached here. Otherwise the
    // views would keep the activity reachable after unbind.
    sendcodeView.setOnClickListener(null);
    sendcodeView = null;
    btLoginView.setOnClickListener(null);
    btLoginView = null;
  }
}
