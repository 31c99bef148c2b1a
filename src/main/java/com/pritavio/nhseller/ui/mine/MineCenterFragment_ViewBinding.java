/*
 * Binds MineCenterFragment to its inflated layout. The constructor fills the four header fields by
 * id and attaches a debouncing click listener to each of five rows, each forwarding to
 * target.onClick. Each clickable view is also kept in its own field so that unbind can detach its
 * listener. unbind clears the target reference, the fragment's fields and the listeners.
 */
package com.pritavio.nhseller.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritavio.nhseller.R;

public class MineCenterFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it becomes null after unbind, which makes a second unbind throw.
   */
  private MineCenterFragment target;

  /**
   * Kept so unbind can remove the listener from change_password; the next four fields do the same
   * for contact_us, btn_logout, user_agree and securet_agree.
   */
  private View view7f080088;

  private View view7f080096;

  private View view7f080076;

  private View view7f080266;

  private View view7f0801cd;

  public MineCenterFragment_ViewBinding(final MineCenterFragment target, View source) {
    this.target = target;

    View view;
    // These required lookups fail at bind time if the layout lacks the id or the view has another
    // type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.change_password, "method 'onClick'");
    view7f080088 = view;
    // The debouncing listener filters rapid repeat clicks before they reach onClick, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_us, "method 'onClick'");
    view7f080096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onClick'");
    view7f080076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_agree, "method 'onClick'");
    view7f080266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.securet_agree, "method 'onClick'");
    view7f0801cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any repeat call hits the check above.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;

    view7f080088.setOnClickListener(null);
    view7f080088 = null;
    view7f080096.setOnClickListener(null);
    view7f080096 = null;
    view7f080076.setOnClickListener(null);
    view7f080076 = null;
    view7f080266.setOnClickListener(null);
    view7f080266 = null;
    view7f0801cd.setOnClickListener(null);
    view7f0801cd = null;
  }
}
