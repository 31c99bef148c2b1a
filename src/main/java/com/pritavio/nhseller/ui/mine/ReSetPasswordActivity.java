/*
 * Password-change screen: the user types the current password and the new one twice, and the
 * finish button sends both to USER_API.updatePassword. A TextWatcher on the two new-password
 * fields re-runs checkPasswordStatus silently on each change to update the button style. The
 * button click runs the same check with toasts before doReset. On success the session is logged
 * out and MainActivity opens. Three eye buttons each toggle masking of their own field through a
 * Boolean kept in the button's tag.
 */
package com.pritavio.nhseller.ui.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.utils.KeyBoardUtils;
import com.library.utils.StringUtil;
import com.library.widget.BGButton;
import com.pritavio.nhseller.AppApplication;
import com.pritavio.nhseller.MainActivity;
import com.pritavio.nhseller.R;
import com.pritavio.nhseller.api.Api;
import com.pritavio.nhseller.dto.LoginDto;

public class ReSetPasswordActivity extends BaseActivity {

    private final static String EXTRA_KEY_PHONE_NUMBER = "phoneNumber";

    @BindView(R.id.pre_password)
    EditText prePassword;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.et_password_again)
    EditText mEtPasswordAgain;
    @BindView(R.id.btn_complete)
    BGButton mBtnComplete;
    @BindView(R.id.ll_pre)
    LinearLayout llPre;
    @BindView(R.id.ll_new)
    LinearLayout llNew;
    @BindView(R.id.ibtn_see_pre_password)
    ImageButton ibtnSeePrePassword;
    @BindView(R.id.ibtn_see_et_password)
    ImageButton ibtnSeeEtPassword;
    @BindView(R.id.ibtn_see_password_again)
    ImageButton ibtnSeePasswordAgain;

    @Override
    protected int getViewId() {
        return R.layout.activity_set_password;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The current-password and new-password sections are both shown on this screen.
        llPre.setVisibility(View.VISIBLE);
        llNew.setVisibility(View.VISIBLE);
        mBtnComplete.setText(R.string.finish);
        // The button starts in the unclickable style until checkPasswordStatus passes.
        mBtnComplete.setUnClickStyle(false);
        // Applied to the two new-password fields only; prePassword keeps its default input
        // handling.
        KeyBoardUtils.setEditTextInhibitInputSpeChat(mEtPassword);
        KeyBoardUtils.setEditTextInhibitInputSpeChat(mEtPasswordAgain);
        // bannerDivider, title and mTvTitle come from BaseActivity; the header is restyled with
        // the white and color_33 colors.
        bannerDivider.setVisibility(View.GONE);
        title.setBackgroundColor(getResources().getColor(R.color.white));
        mTvTitle.setTextColor(getResources().getColor(R.color.color_33));
        TextWatcher tw = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A silent check while typing: only the button style changes, and no toasts
                // appear.
                checkPasswordStatus(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        // prePassword gets no watcher, so its contents never affect the button style.
        mEtPassword.addTextChangedListener(tw);
        mEtPasswordAgain.addTextChangedListener(tw);
    }

    @OnClick({R.id.btn_complete, R.id.ibtn_see_pre_password, R.id.ibtn_see_et_password, R.id.ibtn_see_password_again})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_complete:
                // Re-checks with toasts on, so the first failing rule is shown and no request is
                // sent.
                if (!checkPasswordStatus(true)) {
                    return;
                }
                doReset();
                break;
            case R.id.ibtn_see_pre_password:
                changePwdDisplayState(prePassword, ibtnSeePrePassword);
                break;
            case R.id.ibtn_see_et_password:
                changePwdDisplayState(mEtPassword, ibtnSeeEtPassword);
                break;
            case R.id.ibtn_see_password_again:
                changePwdDisplayState(mEtPasswordAgain, ibtnSeePasswordAgain);
                break;
        }
    }

    protected void doReset() {
        showLoading();
        KeyBoardUtils.hideSoftKeyboard(ReSetPasswordActivity.this);
        // Sends both passwords as typed; prePassword is not checked locally, so it goes out even
        // when empty.
        Api.USER_API.updatePassword(prePassword.getText().toString(), mEtPassword.getText().toString())
                .enqueue(new CallBack<LoginDto>() {
                    @Override
                    public void success(LoginDto data) {
                        dismissLoading();
                        showToast(R.string.update_pass_success);
                        // Logs out after a successful change, then opens MainActivity and finishes
                        // this screen.
                        AppApplication.logout();
                        startActivity(new Bundle(), MainActivity.class);
                        finish();
                    }

                    @Override
                    public void fail(int code, String msg) {
                        dismissLoading();
                        showToast(msg);
                    }
                });
    }

    /**
     * The rules run in order and the first failure returns false: new password empty, repeat
     * empty, then mismatch. For example, "abc" and "" fails the second rule, "abc" and "abd" fails
     * the third, and "abc" twice passes and sets the clickable style.
     */
    private boolean checkPasswordStatus(boolean isShowToast) {
        String ps1 = mEtPassword.getText().toString();
        String ps2 = mEtPasswordAgain.getText().toString();
        if (StringUtil.isEmpty(ps1)) {
            mBtnComplete.setUnClickStyle(false);
            if (isShowToast) {
                showToast(getString(R.string.please_enter_password));
            }
            return false;
        }

        if (StringUtil.isEmpty(ps2)) {
            mBtnComplete.setUnClickStyle(false);
            if (isShowToast) {
                showToast(getString(R.string.please_enter_your_password_again));
            }
            return false;
        }

        // The comparison is exact and case-sensitive through String.equals.
        if (!ps1.equals(ps2)) {
            mBtnComplete.setUnClickStyle(false);
            if (isShowToast) {
                showToast(getString(R.string.inconsistent_password_input_twice));
            }
            return false;
        }

        mBtnComplete.setUnClickStyle(true);
        return true;
    }

    protected void changePwdDisplayState(EditText editText, ImageButton ibtnSeePwd) {
        boolean isVisible;
        // The tag holds the state to apply on this tap, and a missing tag counts as true. Trace:
        // null tag gives plain text, login_eyes_s and tag false; the next tap masks the field,
        // shows login_eyes_n and sets tag true.
        if (ibtnSeePwd.getTag() == null) {
            isVisible = true;
        } else {
            isVisible = (boolean) ibtnSeePwd.getTag();
        }
        ibtnSeePwd.setImageResource(isVisible ? R.drawable.login_eyes_s : R.drawable.login_eyes_n);
        if (isVisible) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        editText.postInvalidate();
        Editable editable = editText.getText();
        if (editable != null) {
            // Moves the cursor to the end, since swapping the transformation method can reset it.
            Selection.setSelection(editable, editable.length());
        }
        // Each button keeps its own tag, so the three fields toggle independently.
        ibtnSeePwd.setTag(!isVisible);
    }
}
