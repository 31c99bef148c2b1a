/*
 * Binds ForgetPasswordActivity's account field, code view, code field and next button in the
 * ButterKnife binding pattern, and sends clicks on the code view and next button to onViewClicked.
 * The constructor fills the activity's fields and attaches listeners, and unbind reverses both.
 */
package com.pritavio.nhseller.ui.user;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.library.widget.BGButton;
import com.library.widget.CodeView;
import com.pritavio.nhseller.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  private View cvCodeView;

  private View btnNextView;

  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Uses the window's decor view as the search root, so every bound id has to be in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong type; the quoted
    // text names the field in that exception.
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cv_code, "field 'mCvCode' and method 'onViewClicked'");
    target.mCvCode = Utils.castView(view, R.id.cv_code, "field 'mCvCode'", CodeView.class);
    cvCodeView = view;
    // A debounced listener ignores further clicks until the main thread has posted back, so a fast
    // double tap requests one code, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mEtVerificationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", BGButton.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second unbind throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtAccount = null;
    target.mCvCode = null;
    target.mEtVerificationCode = null;
    target.mBtnNext = null;

    // Both views are kept only so their listeners can be removed here.
    cvCodeView.setOnClickListener(null);
    cvCodeView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
