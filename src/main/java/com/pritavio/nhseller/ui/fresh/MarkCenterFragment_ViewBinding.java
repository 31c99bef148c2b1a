/*
 * Binds MarkCenterFragment's views from its inflated layout and routes taps on the top-right icon
 * to the fragment's onClick. The icon is looked up once, cast for the ivRight field and kept in
 * rightView so unbind can remove its listener. unbind then nulls every bound field and throws if
 * called a second time.
 */
package com.pritavio.nhseller.ui.fresh;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritavio.nhseller.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MarkCenterFragment_ViewBinding implements Unbinder {
  private MarkCenterFragment target;

  private View rightView;

  public MarkCenterFragment_ViewBinding(MarkCenterFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler, so the error text names both.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    rightView = view;
    // Butter Knife's debouncing listener drops a click that arrives before the previous one has
    // been handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rvMain = Utils.findRequiredViewAsType(source, R.id.rv_main, "field 'rvMain'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MarkCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.rvMain = null;
    target.refreshLayout = null;

    // Removing the listener drops the view's reference to the fragment held by the anonymous
    // listener.
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
