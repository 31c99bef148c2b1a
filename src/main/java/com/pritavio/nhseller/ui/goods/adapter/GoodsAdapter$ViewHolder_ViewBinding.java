/*
 * Fills the seven view fields of a GoodsAdapter.ViewHolder from its item view by id, and nulls
 * them again on unbind. Each lookup throws if the id is missing from the item layout or the view
 * is not of the declared type, naming the field in the message. The layout and the holder's fields
 * must therefore stay in step.
 */
package com.pritavio.nhseller.ui.goods.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritavio.nhseller.R;

public class GoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsAdapter.ViewHolder target;

  public GoodsAdapter$ViewHolder_ViewBinding(GoodsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", ImageView.class);
    target.tvGoodsPicture = Utils.findRequiredViewAsType(source, R.id.tv_goods_picture, "field 'tvGoodsPicture'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvSale = Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'tvSale'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsAdapter.ViewHolder target = this.target;
    // Only one unbind is allowed per binding and a second call throws. After unbind the holder's
    // views are null, so build would fail on it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkbox = null;
    target.tvGoodsPicture = null;
    target.tvName = null;
    target.tvSpec = null;
    target.tvPrice = null;
    target.tvSale = null;
    target.tvState = null;
  }
}
