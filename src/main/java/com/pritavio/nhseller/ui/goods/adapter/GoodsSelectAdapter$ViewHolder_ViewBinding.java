/*
 * Fills the five view fields of a GoodsSelectAdapter.ViewHolder from its item view by id, and
 * nulls them on unbind. If an id is missing from the item layout or a view has a different type,
 * the constructor throws and names the field in the message.
 */
package com.pritavio.nhseller.ui.goods.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritavio.nhseller.R;

public class GoodsSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsSelectAdapter.ViewHolder target;

  public GoodsSelectAdapter$ViewHolder_ViewBinding(GoodsSelectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvGoodsPicture = Utils.findRequiredViewAsType(source, R.id.tv_goods_picture, "field 'tvGoodsPicture'", ImageView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsSelectAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGoodsPicture = null;
    target.checkbox = null;
    target.tvName = null;
    target.tvWeight = null;
    target.tvDate = null;
  }
}
