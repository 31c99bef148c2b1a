/*
 * Binds the views of an IndexFragment layout into the fragment's fields and sends clicks on the
 * create and cancel buttons to its onClick method. The constructor finds every view by id in the
 * given source view and fails if one is missing or has the wrong type. It keeps the two clickable
 * views so that unbind can remove their listeners later. unbind may run at most once, and after it
 * the fragment's view fields are null.
 */
package com.pritavio.nhseller.ui.goods;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.library.widget.BGButton;
import com.pritavio.nhseller.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class IndexFragment_ViewBinding implements Unbinder {
  private IndexFragment target;

  /**
   * Kept so that unbind can still detach the click listener after it has already nulled the
   * fragment's btnCreate field.
   */
  private View btnCreateView;

  private View btnCancelView;

  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    View view;
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_create, "field 'btnCreate' and method 'onClick'");
    target.btnCreate = Utils.castView(view, R.id.btn_create, "field 'btnCreate'", BGButton.class);
    btnCreateView = view;
    // The debouncing listener drops rapid repeat clicks. Both buttons call the same
    // target.onClick, passing the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvMain = Utils.findRequiredViewAsType(source, R.id.rv_main, "field 'rvMain'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.btnDown = Utils.findRequiredViewAsType(source, R.id.btn_down, "field 'btnDown'", BGButton.class);
    target.btnDownEnter = Utils.findRequiredViewAsType(source, R.id.btn_down_enter, "field 'btnDownEnter'", BGButton.class);
  }

  @Override
  public void unbind() {
    IndexFragment target = this.target;
    // A second call throws rather than doing nothing, so each binding pairs one constructor with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.btnCreate = null;
    target.rvMain = null;
    target.refreshLayout = null;
    target.btnCancel = null;
    target.btnDown = null;
    target.btnDownEnter = null;

    // Removing the listeners drops the anonymous listeners, which hold the fragment through the
    // captured target.
    btnCreateView.setOnClickListener(null);
    btnCreateView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
