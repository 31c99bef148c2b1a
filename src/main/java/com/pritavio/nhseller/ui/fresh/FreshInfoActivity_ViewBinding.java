/*
 * Fills FreshInfoActivity's eight annotated view fields from the layout and clears them again in
 * unbind. Every lookup is required and type-checked, so a missing or differently typed view makes
 * the constructor fail. No click listeners are set here, because the activity attaches its own in
 * init. unbind may run only once; a second call throws.
 */
package com.pritavio.nhseller.ui.fresh;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.library.widget.BGButton;
import com.library.widget.BannerView;
import com.pritavio.nhseller.R;

public class FreshInfoActivity_ViewBinding implements Unbinder {
  private FreshInfoActivity target;

  /**
   * Uses the window's decor view as the root, so the layout must already be inflated.
   */
  @UiThread
  public FreshInfoActivity_ViewBinding(FreshInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreshInfoActivity_ViewBinding(FreshInfoActivity target, View source) {
    this.target = target;

    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", BannerView.class);
    target.tvBaseinfo = Utils.findRequiredViewAsType(source, R.id.tv_baseinfo, "field 'tvBaseinfo'", TextView.class);
    target.tvLocationRange = Utils.findRequiredViewAsType(source, R.id.tv_location_range, "field 'tvLocationRange'", TextView.class);
    target.tvDescrite = Utils.findRequiredViewAsType(source, R.id.tv_descrite, "field 'tvDescrite'", TextView.class);
    target.tvUserData = Utils.findRequiredViewAsType(source, R.id.tv_user_data, "field 'tvUserData'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", BGButton.class);
    target.rvMain = Utils.findRequiredViewAsType(source, R.id.rv_main, "field 'rvMain'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshInfoActivity target = this.target;
    // A null target means the fields were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerView = null;
    target.tvBaseinfo = null;
    target.tvLocationRange = null;
    target.tvDescrite = null;
    target.tvUserData = null;
    target.ivBack = null;
    target.btnNext = null;
    target.rvMain = null;
  }
}
