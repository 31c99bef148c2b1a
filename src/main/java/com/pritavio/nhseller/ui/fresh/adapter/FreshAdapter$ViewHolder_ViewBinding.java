/*
 * Binds the picture, name, weight and date views of one FreshAdapter row to the holder's fields.
 * unbind nulls them again and throws on a second call.
 */
package com.pritavio.nhseller.ui.fresh.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritavio.nhseller.R;

public class FreshAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FreshAdapter.ViewHolder target;

  public FreshAdapter$ViewHolder_ViewBinding(FreshAdapter.ViewHolder target, View source) {
    this.target = target;

    // The ImageView is found under the id tv_goods_picture; a view of another type there makes
    // binding throw.
    target.tvGoodsPicture = Utils.findRequiredViewAsType(source, R.id.tv_goods_picture, "field 'tvGoodsPicture'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    FreshAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGoodsPicture = null;
    target.tvName = null;
    target.tvWeight = null;
    target.tvDate = null;
  }
}
