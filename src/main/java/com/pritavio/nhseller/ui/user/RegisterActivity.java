/*
 * Runs the first registration step: phone number, SMS code and agreement checkbox. Edits to either
 * field and any change to the checkbox re-run checkEnterStatus(false), which sets the register
 * button's style. The two agreement pages are opened with request code 20001, and their "isAgree"
 * result sets the checkbox. Register validates with toasts, then verifies the code through
 * msgCheck. On success the phone and code go to SetPasswordActivity in "register" mode, where
 * registration continues.
 */
package com.pritavio.nhseller.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.library.activity.BaseActivity;
import com.library.activity.WebViewLoadContentActivity;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.CheckUtil;
import com.library.utils.KeyBoardUtils;
import com.library.utils.StringUtil;
import com.library.widget.BGButton;
import com.library.widget.CodeView;
import com.pritavio.nhseller.R;
import com.pritavio.nhseller.api.Api;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.cv_code)
    CodeView mCvCode;
    @BindView(R.id.et_verification_code)
    EditText mEtVerificationCode;
    @BindView(R.id.cb_protocol)
    CheckBox mCbProtocol;
    @BindView(R.id.btn_register)
    BGButton mBtnRegister;
    /**
     * Account text from the latest checkEnterStatus run; no other method in this class reads it.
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
        mBtnRegister.setUnClickStyle(false);
        //控件添加监听器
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

        // Also fires when onActivityResult sets the checkbox, so the button style tracks an
        // agreement returned by a web page.
        mCbProtocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkEnterStatus(false);
            }
        });
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_register;
    }


    @OnClick({R.id.cv_code, R.id.btn_register, R.id.tv_protocol,R.id.tv_securet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cv_code:
                // The same phone-only rule as checkEnterStatus, applied before a code is
                // requested.
                if (!CheckUtil.checkPhone(mEtAccount.getText().toString())){
                    showToast(getString(R.string.please_enter_the_correct_phone_number));
                    return;
                }
                sencPhoneCode(mEtAccount.getText().toString());
                break;
            case R.id.btn_register:
                // Re-validates with toasts, and returns before any network call if a rule fails.
                if (!checkEnterStatus(true)) return;
                doRegister(mEtAccount.getText().toString(),mEtVerificationCode.getText().toString());
                break;
            case R.id.tv_protocol:
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.service_protocol));
                // Both agreement pages use request code 20001, so a result from either one reaches
                // the handler in onActivityResult.
                bundle.putString("url", Http.baseUrl + "views/forward/6390121552716763138.html");
                startForResult(bundle, 20001, WebViewLoadContentActivity.class);
                break;
            case R.id.tv_securet:
                Bundle bundleP=new Bundle();
                bundleP.putString("title",getString(R.string.securet_protocol));
                bundleP.putString("url",Http.baseUrl + "views/forward/6561514397938749441.html");
                startForResult(bundleP,20001,WebViewLoadContentActivity.class);
                break;
        }
    }

    /**
     * 验证码验证
     */
    private void doRegister(String mobile,String code) {
        // Only verifies the code; the account itself is created later in SetPasswordActivity,
        // which gets the mobile and code.
        KeyBoardUtils.hideSoftKeyboard(this);
        Api.AUTH_API.msgCheck(mobile, code)
                .enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto data) {
                        SetPasswordActivity.open(RegisterActivity.this, mobile,
                                "register",code);

                    }

                    @Override
                    public void fail(int code, String msg) {
                        // Failures go to showStatusMsg together with the code, the message and
                        // LoginActivity.class.
                        showStatusMsg(code, msg, LoginActivity.class);
                    }
                });
    }

    private void sencPhoneCode(String phone) {
        // The second argument is 1 here, while ForgetPasswordActivity passes 2 to the same call.
        Api.AUTH_API.getCode(phone,1)
                .enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto data) {
                        // The countdown starts only after the server has accepted the request.
                        mCvCode.start();
                    }

                    @Override
                    public void fail(int code, String msg) {
                        showStatusMsg(code, msg, LoginActivity.class);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled page leaves the checkbox unchanged.
        if (resultCode != RESULT_OK) return;
        // Either agreement page can set the checkbox. A missing "isAgree" extra defaults to false
        // and unchecks it, and the change then re-runs checkEnterStatus through the checkbox
        // listener.
        if (requestCode == 20001) {
           boolean isAgree = data.getBooleanExtra("isAgree", false);
            mCbProtocol.setChecked(isAgree);
        }
    }

    /**
     * 检查是否可以进行下一步
     */
    private boolean checkEnterStatus(boolean toast) {
        mAccount=mEtAccount.getText().toString();
        String emailVerificationCode = mEtVerificationCode.getText().toString();
        // Only a phone number is accepted here, while login also accepts an email.
        if (!CheckUtil.checkPhone(mAccount)) {
            if (toast) {
                showToast(getString(R.string.please_enter_the_correct_phone_number));
            }
            mBtnRegister.setUnClickStyle(false);
            mEtAccount.setTextColor(getResources().getColor(R.color.color_ff0a0a));

            return false;
        }
        mEtAccount.setTextColor(getResources().getColor(R.color.color_33));
        // The code is checked only for emptiness; whether it is correct is decided by the server
        // in msgCheck.
        if (StringUtil.isEmpty(emailVerificationCode)) {
            if (toast) {
                showToast(getString(R.string.please_enter_verification_code));
            }
            mBtnRegister.setUnClickStyle(false);

            return false;
        }

        // Agreement is checked last, which sets the toast order to phone, code, agreement. With a
        // valid phone, an empty code and the box unchecked, only the verification-code toast
        // appears.
        if (!mCbProtocol.isChecked()) {
            if (toast) {
                showToast(getString(R.string.not_agreeing_service_protocol));
            }
            mBtnRegister.setUnClickStyle(false);

            return false;
        }

        mBtnRegister.setUnClickStyle(true);

        return true;
    }

}
