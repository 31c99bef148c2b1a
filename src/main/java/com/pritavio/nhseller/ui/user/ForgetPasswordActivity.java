/*
 * Runs the forgot-password step, which confirms an account with an SMS code before a new password
 * is entered. Every edit to either field re-runs checkEnterStatus(false), which recolors the
 * account field and sets the next button's style without showing a toast. Tapping the code view
 * asks the server to send a code, and the countdown starts only once that request succeeds.
 * Tapping next runs the same check with toasts and, if it passes, sends account and code to
 * msgCheck. When msgCheck succeeds, both values go to SetPasswordActivity in "forget" mode.
 */
package com.pritavio.nhseller.ui.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.library.activity.BaseActivity;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.utils.CheckUtil;
import com.library.utils.KeyBoardUtils;
import com.library.utils.StringUtil;
import com.library.widget.BGButton;
import com.library.widget.CodeView;
import com.pritavio.nhseller.R;
import com.pritavio.nhseller.api.Api;

public class ForgetPasswordActivity extends BaseActivity {

    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.cv_code)
    CodeView mCvCode;
    @BindView(R.id.et_verification_code)
    EditText mEtVerificationCode;
    @BindView(R.id.btn_next)
    BGButton mBtnNext;
    /**
     * Account text from the latest checkEnterStatus run, overwritten on each check; no other
     * method in this class reads it.
     */
    private String mAccount;
    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        title.setBackgroundColor(getResources().getColor(R.color.white));
        mTvTitle.setTextColor(getResources().getColor(R.color.color_33));
        bannerDivider.setVisibility(View.GONE);

        //控件添加监听器
        mBtnNext.setUnClickStyle(false);
        // One watcher serves both fields, so editing either re-validates the pair. Only
        // afterTextChanged acts, after the new text is in place.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkEnterStatus(false);
            }
        };
        mEtAccount.addTextChangedListener(textWatcher);
        mEtVerificationCode.addTextChangedListener(textWatcher);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_forget_password;
    }


    @OnClick({R.id.cv_code, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cv_code:
                // The code request accepts only a phone number, so an email that checkEnterStatus
                // allows still gets this toast here.
                if (!CheckUtil.checkPhone(mEtAccount.getText().toString())){
                    showToast(getString(R.string.please_enter_the_correct_phone_number));
                    return;
                }
                sencPhoneCode(mEtAccount.getText().toString());
                break;
            case R.id.btn_next:
                // Passing true makes the check toast the first rule that fails, and returning here
                // keeps an incomplete form from reaching the network call.
                if (!checkEnterStatus(true)) return;
                msgCheck(mEtAccount.getText().toString(),mEtVerificationCode.getText().toString());
                break;
        }
    }

    /**
     * 验证码验证
     */
    private void msgCheck(String mobile,String code) {
        KeyBoardUtils.hideSoftKeyboard(this);
        // The success payload is empty, so the mobile and code captured from this method's
        // arguments are what gets forwarded.
        Api.AUTH_API.msgCheck(mobile,code).enqueue(new CallBack<EmptyDto>() {
            @Override
            public void success(EmptyDto data) {
                SetPasswordActivity.open(ForgetPasswordActivity.this, mobile,
                        "forget",code);
            }

            @Override
            public void fail(int code, String msg) {
                showToast(msg);
            }
        });
    }

    private void sencPhoneCode(String phone) {
        // The second argument is 2 here, while RegisterActivity passes 1 to the same call.
        Api.AUTH_API.getCode(phone,2)
                .enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto data) {
                        mCvCode.start();
                    }

                    @Override
                    public void fail(int code, String msg) {
                        // On failure the server's message is toasted and the countdown is not
                        // started.
                        showToast(msg);
                    }
                });
    }

    /**
     * 检查是否可以进行下一步
     */
    private boolean checkEnterStatus(boolean toast) {
        mAccount=mEtAccount.getText().toString();
        String emailVerificationCode = mEtVerificationCode.getText().toString();
        // The account passes if it is either a phone number or an email. "abc" fails both checks,
        // so the field turns red, the button gets the unclickable style and the method returns
        // false.
        if (!CheckUtil.checkPhone(mAccount) && !CheckUtil.checkEmail(mAccount)) {
            if (toast) {
                showToast(getString(R.string.please_enter_the_correct_phone_number));
            }
            mBtnNext.setUnClickStyle(false);
            mEtAccount.setTextColor(getResources().getColor(R.color.color_ff0a0a));

            return false;
        }
        // Reached only with a valid account, so this resets any red color left by an earlier
        // failed check.
        mEtAccount.setTextColor(getResources().getColor(R.color.color_33));
        // The code is checked only for emptiness; whether it is correct is decided by the server
        // in msgCheck.
        if (StringUtil.isEmpty(emailVerificationCode)) {
            if (toast) {
                showToast(getString(R.string.please_enter_verification_code));
            }
            mBtnNext.setUnClickStyle(false);

            return false;
        }
        mBtnNext.setUnClickStyle(true);

        return true;
    }


}
