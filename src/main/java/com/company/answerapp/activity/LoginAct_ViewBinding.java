/*
 * Looks up LoginAct's views in a root view by resource id, stores them in the activity's fields,
 * and sends clicks on sendcode, bt_login, loginxieyi and ysxiey to the activity's single
 * onViewClicked, which tells them apart by the view passed in. Every lookup is required, so a
 * layout lacking any of these ids makes construction fail. unbind undoes this work once: it clears
 * the fields and detaches the four listeners, and a second call throws.
 */
package com.company.answerapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.answerapp.R;

public class LoginAct_ViewBinding implements Unbinder {
  private LoginAct target;

  private View sendcodeView;

  private View btLoginView;

  private View loginxieyiView;

  private View ysxieyView;

  @UiThread
  public LoginAct_ViewBinding(LoginAct target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginAct_ViewBinding(final LoginAct target, View source) {
    this.target = target;

    View view;
    target.edphone = Utils.findRequiredViewAsType(source, R.id.edphone, "field 'edphone'", EditText.class);
    target.edsms = Utils.findRequiredViewAsType(source, R.id.edsms, "field 'edsms'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sendcode, "field 'sendcode' and method 'onViewClicked'");
    target.sendcode = Utils.castView(view, R.id.sendcode, "field 'sendcode'", TextView.class);
    // The raw view is kept so unbind can remove its listener later.
    sendcodeView = view;
    // The debouncing listener drops a click that arrives before the previous click has been
    // handled, so quick double taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onViewClicked'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
    btLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // bt_logins is bound as a field only and gets no click listener here.
    target.btLogins = Utils.findRequiredViewAsType(source, R.id.bt_logins, "field 'btLogins'", Button.class);
    view = Utils.findRequiredView(source, R.id.loginxieyi, "field 'loginxieyi' and method 'onViewClicked'");
    target.loginxieyi = Utils.castView(view, R.id.loginxieyi, "field 'loginxieyi'", TextView.class);
    loginxieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ysxiey, "field 'ysxiey' and method 'onViewClicked'");
    target.ysxiey = Utils.castView(view, R.id.ysxiey, "field 'ysxiey'", TextView.class);
    ysxieyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call hit the check above.
    this.target = null;

    target.edphone = null;
    target.edsms = null;
    target.sendcode = null;
    target.btLogin = null;
    target.btLogins = null;
    target.loginxieyi = null;
    target.ysxiey = null;

    // Listeners are removed so the views no longer hold the anonymous classes that point at the
    // activity.
    sendcodeView.setOnClickListener(null);
    sendcodeView = null;
    btLoginView.setOnClickListener(null);
    btLoginView = null;
    loginxieyiView.setOnClickListener(null);
    loginxieyiView = null;
    ysxieyView.setOnClickListener(null);
    ysxieyView = null;
  }
}
