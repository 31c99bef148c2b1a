/*
 * Binds LoginActivity's four fields and routes six clickable views to onViewClicked in the
 * ButterKnife binding pattern. The forget-password, register and two agreement views are bound
 * only for clicks and get no activity field. unbind nulls the fields and detaches every listener,
 * and it may run only once.
 */
package com.pritavio.nhseller.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.library.widget.BGButton;
import com.pritavio.nhseller.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View ibtnSeePasswordView;

  private View btnLoginView;

  private View btnForgetPasswordView;

  private View btnFreeRegisterView;

  private View tvProtocolView;

  private View tvSecuretView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so every id has to be in the activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    // The description names both the field and the method, and appears in the exception thrown if
    // the view is missing or of another type.
    view = Utils.findRequiredView(source, R.id.ibtn_see_password, "field 'mIbtnSeePassword' and method 'onViewClicked'");
    target.mIbtnSeePassword = Utils.castView(view, R.id.ibtn_see_password, "field 'mIbtnSeePassword'", ImageButton.class);
    ibtnSeePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", BGButton.class);
    btnLoginView = view;
    // A debounced listener ignores further clicks until the main thread has posted back, so a fast
    // double tap on login sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Click-only view: the activity has no field for it, so the reference is kept here only so
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_forget_password, "method 'onViewClicked'");
    btnForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_free_register, "method 'onViewClicked'");
    btnFreeRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onViewClicked'");
    tvProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_securet, "method 'onViewClicked'");
    tvSecuretView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Throws on a second call instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's fields so they no longer hold views after unbinding.
    target.mEtAccount = null;
    target.mEtPassword = null;
    target.mIbtnSeePassword = null;
    target.mBtnLogin = null;

    // Removes each listener before dropping the reference, so a later click cannot reach the
    // activity.
    ibtnSeePasswordView.setOnClickListener(null);
    ibtnSeePasswordView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnForgetPasswordView.setOnClickListener(null);
    btnForgetPasswordView = null;
    btnFreeRegisterView.setOnClickListener(null);
    btnFreeRegisterView = null;
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
    tvSecuretView.setOnClickListener(null);
    tvSecuretView = null;
  }
}
