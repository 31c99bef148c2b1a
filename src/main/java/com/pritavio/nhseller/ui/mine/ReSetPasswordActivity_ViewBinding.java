/*
 * Binds ReSetPasswordActivity to its layout: nine fields are filled by id. The finish button and
 * the three eye buttons also get debouncing click listeners that forward to onViewClicked. Those
 * four views are kept in private fields so unbind can later detach their listeners. Once unbind
 * has cleared the target, a second call throws IllegalStateException.
 */
package com.pritavio.nhseller.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.library.widget.BGButton;
import com.pritavio.nhseller.R;

public class ReSetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it becomes null once unbind has run.
   */
  private ReSetPasswordActivity target;

  /**
   * Holds btn_complete for unbind; the next three fields hold ibtn_see_pre_password,
   * ibtn_see_et_password and ibtn_see_password_again.
   */
  private View view7f08006d;

  private View view7f0800fc;

  private View view7f0800f9;

  private View view7f0800fb;

  public ReSetPasswordActivity_ViewBinding(ReSetPasswordActivity target) {
    // The activity form searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Source is the root searched for every id; any missing or wrongly typed view fails here.
   */
  public ReSetPasswordActivity_ViewBinding(final ReSetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.prePassword = Utils.findRequiredViewAsType(source, R.id.pre_password, "field 'prePassword'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mEtPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_password_again, "field 'mEtPasswordAgain'", EditText.class);
    // Views that are both fields and click targets are fetched once as a View and then cast, so
    // the field and the listener share the same instance.
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'mBtnComplete' and method 'onViewClicked'");
    target.mBtnComplete = Utils.castView(view, R.id.btn_complete, "field 'mBtnComplete'", BGButton.class);
    view7f08006d = view;
    // Debounced forwarding into onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPre = Utils.findRequiredViewAsType(source, R.id.ll_pre, "field 'llPre'", LinearLayout.class);
    target.llNew = Utils.findRequiredViewAsType(source, R.id.ll_new, "field 'llNew'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ibtn_see_pre_password, "field 'ibtnSeePrePassword' and method 'onViewClicked'");
    target.ibtnSeePrePassword = Utils.castView(view, R.id.ibtn_see_pre_password, "field 'ibtnSeePrePassword'", ImageButton.class);
    view7f0800fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_see_et_password, "field 'ibtnSeeEtPassword' and method 'onViewClicked'");
    target.ibtnSeeEtPassword = Utils.castView(view, R.id.ibtn_see_et_password, "field 'ibtnSeeEtPassword'", ImageButton.class);
    view7f0800f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_see_password_again, "field 'ibtnSeePasswordAgain' and method 'onViewClicked'");
    target.ibtnSeePasswordAgain = Utils.castView(view, R.id.ibtn_see_password_again, "field 'ibtnSeePasswordAgain'", ImageButton.class);
    view7f0800fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReSetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All nine fields are nulled, so the activity holds no view references after unbind.
    target.prePassword = null;
    target.mEtPassword = null;
    target.mEtPasswordAgain = null;
    target.mBtnComplete = null;
    target.llPre = null;
    target.llNew = null;
    target.ibtnSeePrePassword = null;
    target.ibtnSeeEtPassword = null;
    target.ibtnSeePasswordAgain = null;

    // The listeners are removed, so these views no longer call into the activity.
    view7f08006d.setOnClickListener(null);
    view7f08006d = null;
    view7f0800fc.setOnClickListener(null);
    view7f0800fc = null;
    view7f0800f9.setOnClickListener(null);
    view7f0800f9 = null;
    view7f0800fb.setOnClickListener(null);
    view7f0800fb = null;
  }
}
