/*
 * Connects GoodsFreshActivity's annotated view fields to the views in its layout and releases them
 * again. The constructors look up each id under a source view and assign the cast result to the
 * activity's field. unbind later nulls those same fields, so the activity must not touch them
 * after unbinding.
 */
package com.pritavio.nhseller.ui.fresh;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.library.widget.BannerView;
import com.pritavio.nhseller.R;

public class GoodsFreshActivity_ViewBinding implements Unbinder {
  private GoodsFreshActivity target;

  public GoodsFreshActivity_ViewBinding(GoodsFreshActivity target) {
    // With no source view given, lookups start from the activity window's decor view, which
    // contains the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsFreshActivity_ViewBinding(GoodsFreshActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with a message naming the field if the id is absent or the
    // view has another type, so a layout change shows up at bind time.
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", BannerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvKesu = Utils.findRequiredViewAsType(source, R.id.tv_kesu, "field 'tvKesu'", TextView.class);
    target.tvKg = Utils.findRequiredViewAsType(source, R.id.tv_kg, "field 'tvKg'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.serialLabel = Utils.findRequiredViewAsType(source, R.id.serial_label, "field 'serialLabel'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    GoodsFreshActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the check above and throw instead of running
    // twice.
    this.target = null;

    target.bannerView = null;
    target.tvName = null;
    target.tvKesu = null;
    target.tvKg = null;
    target.tvDate = null;
    target.tvLocation = null;
    target.serialLabel = null;
    target.ivBack = null;
  }
}
