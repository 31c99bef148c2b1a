/*
 * All binding happens in the constructor. Each view is looked up by id in source, where a missing
 * view or a wrong type throws, and is then written into the activity's fields. The clickable views
 * are also kept here so that unbind can detach their listeners; unbind clears both the fields and
 * the listeners.
 */
package com.pritavio.nhseller.ui.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.library.widget.BGButton;
import com.library.widget.CodeView;
import com.pritavio.nhseller.R;

/**
 * ButterKnife binding for RegisterActivity: assigns five view fields and routes clicks on cv_code,
 * btn_register and the two agreement links to onViewClicked.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * The activity's fields are written through this reference until unbind clears it.
   */
  private RegisterActivity target;

  /**
   * This and the next three fields hold the clicked views only so that unbind can remove their
   * listeners.
   */
  private View cvCodeView;

  private View btnRegisterView;

  private View tvProtocolView;

  private View tvSecuretView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Binds against the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception message when the id is missing or has the
    // wrong type.
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
    // Looked up as a plain View first, so one reference serves both the typed field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.cv_code, "field 'mCvCode' and method 'onViewClicked'");
    target.mCvCode = Utils.castView(view, R.id.cv_code, "field 'mCvCode'", CodeView.class);
    cvCodeView = view;
    // The debouncing listener ignores further clicks until the main thread has moved past the
    // current one, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four views share this one handler, which tells them apart by the id of p0.
        target.onViewClicked(p0);
      }
    });
    target.mEtVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mEtVerificationCode'", EditText.class);
    target.mCbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'mCbProtocol'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'onViewClicked'");
    target.mBtnRegister = Utils.castView(view, R.id.btn_register, "field 'mBtnRegister'", BGButton.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two agreement links are click-only; the activity keeps no field for them.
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
    RegisterActivity target = this.target;
    // Calling unbind twice throws. target is nulled first, so a repeat call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these are nulled, the activity no longer refers to its views, and code that reads
    // these fields afterwards gets null.
    target.mEtAccount = null;
    target.mCvCode = null;
    target.mEtVerificationCode = null;
    target.mCbProtocol = null;
    target.mBtnRegister = null;

    // Removing the listeners also drops each anonymous listener's captured reference to target
    // from the views.
    cvCodeView.setOnClickListener(null);
    cvCodeView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
    tvSecuretView.setOnClickListener(null);
    tvSecuretView = null;
  }
}
