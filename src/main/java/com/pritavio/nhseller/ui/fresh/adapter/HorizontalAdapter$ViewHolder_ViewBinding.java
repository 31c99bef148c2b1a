/*
 * Binds the English name, name and picture views of one HorizontalAdapter row to the holder's
 * fields. unbind nulls them and throws if the bindings were already cleared.
 */
package com.pritavio.nhseller.ui.fresh.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritavio.nhseller.R;

public class HorizontalAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HorizontalAdapter.ViewHolder target;

  public HorizontalAdapter$ViewHolder_ViewBinding(HorizontalAdapter.ViewHolder target, View source) {
    this.target = target;

    target.englishName = Utils.findRequiredViewAsType(source, R.id.english_name, "field 'englishName'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The imageView field takes the view with id tv_goods_picture, the same id FreshAdapter rows
    // use for their picture.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.tv_goods_picture, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    HorizontalAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.englishName = null;
    target.tvName = null;
    target.imageView = null;
  }
}
