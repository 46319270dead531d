/*
 * Binds twelve fields of the challenge answering screen to views in the given root, failing fast
 * if any id is absent or has another type. Unlike the challenge screen's binding it sets no click
 * listeners, so unbind only nulls the fields.
 */
package com.company.answerapp.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellanix.basemodule.view.WhNavigationTopView;
import com.company.answerapp.R;
import com.company.answerapp.view.KeepCountdownView;
import com.suke.widget.SwitchButton;

public class TiaozhanDatiActivity_ViewBinding implements Unbinder {
  private TiaozhanDatiActivity target;

  public TiaozhanDatiActivity_ViewBinding(TiaozhanDatiActivity target) {
    // The root is the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TiaozhanDatiActivity_ViewBinding(TiaozhanDatiActivity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", WhNavigationTopView.class);
    target.imgHeads = Utils.findRequiredViewAsType(source, R.id.img_heads, "field 'imgHeads'", ImageView.class);
    target.tvHl = Utils.findRequiredViewAsType(source, R.id.tv_hl, "field 'tvHl'", TextView.class);
    target.tvDh = Utils.findRequiredViewAsType(source, R.id.tv_dh, "field 'tvDh'", TextView.class);
    target.tvTili = Utils.findRequiredViewAsType(source, R.id.tv_tili, "field 'tvTili'", TextView.class);
    target.tvGuan = Utils.findRequiredViewAsType(source, R.id.tv_guan, "field 'tvGuan'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.recommendTm = Utils.findRequiredViewAsType(source, R.id.recommend_tm, "field 'recommendTm'", RecyclerView.class);
    // The field named progressBar is a KeepCountdownView bound to the progressBars id, and
    // switchButtontow uses switch_buttontows; renaming either id in the layout must be matched
    // here.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBars, "field 'progressBar'", KeepCountdownView.class);
    target.tv_fuhnum = Utils.findRequiredViewAsType(source, R.id.tv_fuhnum, "field 'tv_fuhnum'", TextView.class);
    target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.express_container, "field 'mExpressContainer'", FrameLayout.class);
    target.switchButtontow = Utils.findRequiredViewAsType(source, R.id.switch_buttontows, "field 'switchButtontow'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    TiaozhanDatiActivity target = this.target;
    // Guards against a second unbind, after which the fields would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.imgHeads = null;
    target.tvHl = null;
    target.tvDh = null;
    target.tvTili = null;
    target.tvGuan = null;
    target.tvContent = null;
    target.recommendTm = null;
    target.progressBar = null;
    target.tv_fuhnum = null;
    target.mExpressContainer = null;
    target.switchButtontow = null;
  }
}
