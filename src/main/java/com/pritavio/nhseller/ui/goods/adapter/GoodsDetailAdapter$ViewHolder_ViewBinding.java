/*
 * Fills the six view fields of a GoodsDetailAdapter.ViewHolder from its item view by id, and nulls
 * them on unbind. mask is looked up without a type check, so any view type fits there. The other
 * lookups throw if the view is missing or of another type.
 */
package com.pritavio.nhseller.ui.goods.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritavio.nhseller.R;
import com.pritavio.nhseller.widget.ResizableImageView;

public class GoodsDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsDetailAdapter.ViewHolder target;

  public GoodsDetailAdapter$ViewHolder_ViewBinding(GoodsDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ResizableImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.mask = Utils.findRequiredView(source, R.id.mask, "field 'mask'");
    target.editLl = Utils.findRequiredViewAsType(source, R.id.edit_ll, "field 'editLl'", LinearLayout.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", ImageView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
  }

  @Override
  public void unbind() {
    GoodsDetailAdapter.ViewHolder target = this.target;
    // Clearing a second time throws. After unbind the holder cannot be built again because its
    // fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.text = null;
    target.mask = null;
    target.editLl = null;
    target.edit = null;
    target.delete = null;
  }
}
