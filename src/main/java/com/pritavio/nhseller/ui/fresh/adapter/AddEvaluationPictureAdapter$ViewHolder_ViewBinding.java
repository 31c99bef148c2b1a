/*
 * Binds the picture, delete icon and add-slot views of one AddEvaluationPictureAdapter row to its
 * view holder's fields. unbind clears them again and throws if the bindings were already cleared.
 */
package com.pritavio.nhseller.ui.fresh.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritavio.nhseller.R;

public class AddEvaluationPictureAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddEvaluationPictureAdapter.ViewHolder target;

  public AddEvaluationPictureAdapter$ViewHolder_ViewBinding(AddEvaluationPictureAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mIvPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'mIvPicture'", ImageView.class);
    target.mIvDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'mIvDel'", ImageView.class);
    // rl_add must be a RelativeLayout in the row layout, or binding throws.
    target.mRlAdd = Utils.findRequiredViewAsType(source, R.id.rl_add, "field 'mRlAdd'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AddEvaluationPictureAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPicture = null;
    target.mIvDel = null;
    target.mRlAdd = null;
  }
}
