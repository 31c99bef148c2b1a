/*
 * Connects FreshEditActivity's annotated fields to views in its layout and sends taps on tv_date,
 * tv_location, tv_site_num and btn_save to its onClick. The constructor looks up each view in the
 * given root and fails if a required view is missing or has another type. It keeps the four
 * clickable views so unbind can remove their listeners. unbind may run only once: it clears the
 * target's fields and listeners, and a second call throws.
 */
package com.pritavio.nhseller.ui.fresh;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritavio.nhseller.R;

public class FreshEditActivity_ViewBinding implements Unbinder {
  private FreshEditActivity target;

  private View view7f080235;

  private View view7f080244;

  private View view7f080256;

  private View view7f08007b;

  /**
   * Uses the activity window's decor view as the root, so the layout must already be inflated.
   */
  @UiThread
  public FreshEditActivity_ViewBinding(FreshEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreshEditActivity_ViewBinding(final FreshEditActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is absent or the view is not a RecyclerView.
    target.rvPicture = Utils.findRequiredViewAsType(source, R.id.rv_picture, "field 'rvPicture'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onClick'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    // Kept so unbind can detach this listener later.
    view7f080235 = view;
    // Each tap goes through butterknife's debouncing listener before reaching
    // FreshEditActivity.onClick with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onClick'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    view7f080244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_site_num, "field 'tvSiteNum' and method 'onClick'");
    target.tvSiteNum = Utils.castView(view, R.id.tv_site_num, "field 'tvSiteNum'", EditText.class);
    view7f080256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etKg = Utils.findRequiredViewAsType(source, R.id.et_kg, "field 'etKg'", EditText.class);
    target.etPici = Utils.findRequiredViewAsType(source, R.id.et_pici, "field 'etPici'", EditText.class);
    // btn_save has no field in the activity; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    view7f08007b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshEditActivity target = this.target;
    // A null target means the bindings were already released, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPicture = null;
    target.tvDate = null;
    target.tvLocation = null;
    target.etNumber = null;
    target.tvSiteNum = null;
    target.etKg = null;
    target.etPici = null;

    // Removing the listeners drops their captured references to the activity.
    view7f080235.setOnClickListener(null);
    view7f080235 = null;
    view7f080244.setOnClickListener(null);
    view7f080244 = null;
    view7f080256.setOnClickListener(null);
    view7f080256 = null;
    view7f08007b.setOnClickListener(null);
    view7f08007b = null;
  }
}
