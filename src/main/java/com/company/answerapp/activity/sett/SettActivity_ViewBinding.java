/*
 * Binds SettActivity's ten layout views to its fields and routes clicks on ll_bindwx, ll_check,
 * ll_out and bt_login to its onClick through debouncing listeners. Those four views are also kept
 * here so that unbind can detach their listeners after it nulls every field. The switch is bound
 * as a plain field; the activity attaches its change listener separately. unbind clears target
 * first, so a second call throws IllegalStateException.
 */
package com.company.answerapp.activity.sett;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellanix.basemodule.view.NavigationTopView;
import com.company.answerapp.R;
import com.suke.widget.SwitchButton;

public class SettActivity_ViewBinding implements Unbinder {
  private SettActivity target;

  private View llBindwxClickView;
  private View llCheckClickView;
  private View llOutClickView;
  private View btLoginClickView;

  public SettActivity_ViewBinding(SettActivity target) {
    // Searches from the decor view, so the activity's layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SettActivity_ViewBinding(final SettActivity target, View source) {
    this.target = target;

    View view;
    // The layout id tvwxnamesss maps to the field tvwxname; the description string names the field
    // in the error thrown if the view is missing.
    target.tvwxname = Utils.findRequiredViewAsType(source, R.id.tvwxnamesss, "field 'tvwxname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bindwx, "field 'llBindwx' and method 'onClick'");
    target.llBindwx = Utils.castView(view, R.id.ll_bindwx, "field 'llBindwx'", LinearLayout.class);
    llBindwxClickView = view;
    // Debouncing stops a quick double tap on this row from calling onClick twice, which here could
    // send two auth requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_bindyinxiao, ll_bindyyue and tvverson get no handler, so they are only looked up and
    // type-checked.
    target.llBindyinxiao = Utils.findRequiredViewAsType(source, R.id.ll_bindyinxiao, "field 'llBindyinxiao'", LinearLayout.class);
    target.llBindyyue = Utils.findRequiredViewAsType(source, R.id.ll_bindyyue, "field 'llBindyyue'", LinearLayout.class);
    target.tvverson = Utils.findRequiredViewAsType(source, R.id.tvverson, "field 'tvverson'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_check, "field 'llCheck' and method 'onClick'");
    target.llCheck = Utils.castView(view, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
    llCheckClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_out, "field 'llOut' and method 'onClick'");
    target.llOut = Utils.castView(view, R.id.ll_out, "field 'llOut'", LinearLayout.class);
    llOutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.navigation_bar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigation_bar'", NavigationTopView.class);
    // The switch's change listener is set in SettActivity.onCreate, not here, so unbind leaves it
    // attached.
    target.switchButtontow = Utils.findRequiredViewAsType(source, R.id.switch_buttontows, "field 'switchButtontow'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'bt_login' and method 'onClick'");
    target.bt_login = Utils.castView(view, R.id.bt_login, "field 'bt_login'", Button.class);
    btLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail the guard above.
    this.target = null;

    target.tvwxname = null;
    target.llBindwx = null;
    target.llBindyinxiao = null;
    target.llBindyyue = null;
    target.tvverson = null;
    target.llCheck = null;
    target.llOut = null;
    target.navigation_bar = null;
    target.switchButtontow = null;
    target.bt_login = null;

    // Only the four views wired for clicks are detached here.
    llBindwxClickView.setOnClickListener(null);
    llBindwxClickView = null;
    llCheckClickView.setOnClickListener(null);
    llCheckClickView = null;
    llOutClickView.setOnClickListener(null);
    llOutClickView = null;
    btLoginClickView.setOnClickListener(null);
    btLoginClickView = null;
  }
}
