/*
 * Wires DuiHuanActivity's @BindView fields and onClick handler to the views under a root view; the
 * one-argument constructor uses the window's decor view as that root. Each required lookup throws
 * if its id is missing or the view has the wrong type. Four views get click listeners that forward
 * to target.onClick, and those views are kept in fields so unbind can detach them. unbind clears
 * every field and may run only once.
 */
package com.company.answerapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellanix.basemodule.view.NavigationTopView;
import com.company.answerapp.R;
import com.sunfusheng.marqueeview.MarqueeView;

public class DuiHuanActivity_ViewBinding implements Unbinder {
  private DuiHuanActivity target;

  /**
   * Holds the tv_info view so unbind can clear its listener; the three fields below do the same
   * for tv_name, bt_login and ll_bindwx.
   */
  private View view2131296863;

  private View view2131296880;

  private View view2131296362;

  private View view2131296551;

  public DuiHuanActivity_ViewBinding(DuiHuanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DuiHuanActivity_ViewBinding(final DuiHuanActivity target, View source) {
    this.target = target;

    View view;
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", NavigationTopView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_info, "field 'tvInfo' and method 'onClick'");
    target.tvInfo = Utils.castView(view, R.id.tv_info, "field 'tvInfo'", TextView.class);
    view2131296863 = view;
    // The debouncing listener ignores a click that arrives right after another, so a quick double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.leji = Utils.findRequiredViewAsType(source, R.id.leji, "field 'leji'", TextView.class);
    target.duihuan = Utils.findRequiredViewAsType(source, R.id.duihuan, "field 'duihuan'", TextView.class);
    target.recommendGv = Utils.findRequiredViewAsType(source, R.id.recommend_gv, "field 'recommendGv'", RecyclerView.class);
    target.imgWx = Utils.findRequiredViewAsType(source, R.id.img_wx, "field 'imgWx'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onClick'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    view2131296880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onClick'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
    view2131296362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    // ll_bindwx has no field in the activity, so only its listener is set and kept.
    view = Utils.findRequiredView(source, R.id.ll_bindwx, "method 'onClick'");
    view2131296551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DuiHuanActivity target = this.target;
    // A second unbind fails here with a clear message instead of touching views that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.tv_money = null;
    target.tvInfo = null;
    target.leji = null;
    target.duihuan = null;
    target.recommendGv = null;
    target.imgWx = null;
    target.tvName = null;
    target.btLogin = null;
    target.marqueeView = null;

    // Removing the listeners drops their references to the activity, after which the stored views
    // are released.
    view2131296863.setOnClickListener(null);
    view2131296863 = null;
    view2131296880.setOnClickListener(null);
    view2131296880 = null;
    view2131296362.setOnClickListener(null);
    view2131296362 = null;
    view2131296551.setOnClickListener(null);
    view2131296551 = null;
  }
}
