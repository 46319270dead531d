/*
 * Wires KefuActivity's layout views into its fields and routes clicks on three of them to its
 * single onClick; unbind undoes all of it. The one-argument constructor searches the window's
 * decor view, while the two-argument one takes any root view. Each clickable view is also kept in
 * a field of its own so that unbind can detach its listener. unbind may run only once, because a
 * second call finds target null and throws IllegalStateException.
 */
package com.company.answerapp.activity.sett;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.answerapp.R;

public class KefuActivity_ViewBinding implements Unbinder {
  private KefuActivity target;

  private View tvHitdClickView;
  private View edNeirongClickView;
  private View btSubmitClickView;

  /**
   * Searches from the activity's decor view, so the content view must already be set when this is
   * constructed.
   */
  public KefuActivity_ViewBinding(KefuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KefuActivity_ViewBinding(final KefuActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with this description in the message, if the id is absent from the
    // layout; castView then checks that the view has the expected type.
    view = Utils.findRequiredView(source, R.id.tv_hitd, "field 'tvHitd' and method 'onClick'");
    target.tvHitd = Utils.castView(view, R.id.tv_hitd, "field 'tvHitd'", TextView.class);
    tvHitdClickView = view;
    // DebouncingOnClickListener drops rapid repeat taps before forwarding the click to the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ed_email gets no listener, so it is found and type-checked in one call and no view reference
    // is kept for it.
    target.edEmail = Utils.findRequiredViewAsType(source, R.id.ed_email, "field 'edEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ed_neirong, "field 'edNeirong' and method 'onClick'");
    target.edNeirong = Utils.castView(view, R.id.ed_neirong, "field 'edNeirong'", EditText.class);
    edNeirongClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'bt_submit' and method 'onClick'");
    target.bt_submit = Utils.castView(view, R.id.bt_submit, "field 'bt_submit'", Button.class);
    btSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    KefuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind call fail the null check above.
    this.target = null;

    target.tvHitd = null;
    target.edEmail = null;
    target.edNeirong = null;
    target.bt_submit = null;

    // Removing the listeners stops the views from holding references back to the activity.
    tvHitdClickView.setOnClickListener(null);
    tvHitdClickView = null;
    edNeirongClickView.setOnClickListener(null);
    edNeirongClickView = null;
    btSubmitClickView.setOnClickListener(null);
    btSubmitClickView = null;
  }
}
