/*
 * Binds eleven views of DatiActivity's layout straight into the activity's fields, among them a
 * RecyclerView, a countdown view, a frame container and a switch. No listeners are attached, so
 * unbind only has to null those fields. Every lookup is required: if an id is missing from the
 * layout or its view has a different type, the constructor fails instead of leaving a field null.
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

public class DatiActivity_ViewBinding implements Unbinder {
  private DatiActivity target;

  public DatiActivity_ViewBinding(DatiActivity target) {
    // Uses the decor view so that ids anywhere in the activity's window are found. The content
    // view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public DatiActivity_ViewBinding(DatiActivity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", WhNavigationTopView.class);
    target.imgHeads = Utils.findRequiredViewAsType(source, R.id.img_heads, "field 'imgHeads'", ImageView.class);
    target.tvHl = Utils.findRequiredViewAsType(source, R.id.tv_hl, "field 'tvHl'", TextView.class);
    target.tvDh = Utils.findRequiredViewAsType(source, R.id.tv_dh, "field 'tvDh'", TextView.class);
    target.tvTili = Utils.findRequiredViewAsType(source, R.id.tv_tili, "field 'tvTili'", TextView.class);
    target.tvGuan = Utils.findRequiredViewAsType(source, R.id.tv_guan, "field 'tvGuan'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.recommendTm = Utils.findRequiredViewAsType(source, R.id.recommend_tm, "field 'recommendTm'", RecyclerView.class);
    // From here on, field names and ids differ (progressBar is bound from progressBars,
    // switchButtontow from switch_buttontows). Renaming either a field or an id means checking
    // both sides.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBars, "field 'progressBar'", KeepCountdownView.class);
    target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.express_container, "field 'mExpressContainer'", FrameLayout.class);
    target.switchButtontow = Utils.findRequiredViewAsType(source, R.id.switch_buttontows, "field 'switchButtontow'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    DatiActivity target = this.target;
    // The first unbind clears target, so a second call on the same binding throws here instead of
    // nulling the fields again.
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
    target.mExpressContainer = null;
    target.switchButtontow = null;
  }
}
