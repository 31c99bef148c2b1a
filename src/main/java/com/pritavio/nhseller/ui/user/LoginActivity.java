/*
 * Runs the login screen. init restores a saved account from the Hawk key "login_account" and wires
 * a watcher that sets the login button's style from whether the account is a phone number or an
 * email. onViewClicked toggles password visibility, starts login, opens the forgot-password and
 * register screens, or opens the two agreement pages in a web view. login requires a non-empty
 * password and shows a loader before the request. On success it stores the session through
 * AppApplication.login, binds a push alias, opens MainActivity, caches the server phone and closes
 * this screen.
 */
package com.pritavio.nhseller.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.library.activity.BaseActivity;
import com.library.activity.WebViewLoadContentActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.CheckUtil;
import com.library.utils.KeyBoardUtils;
import com.library.utils.StringUtil;
import com.library.widget.BGButton;
import com.pritavio.nhseller.AppApplication;
import com.pritavio.nhseller.MainActivity;
import com.pritavio.nhseller.R;
import com.pritavio.nhseller.api.Api;
import com.pritavio.nhseller.dto.LoginDto;
import com.orhanobut.hawk.Hawk;

import java.util.Set;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.ibtn_see_password)
    ImageButton mIbtnSeePassword;
    @BindView(R.id.btn_login)
    BGButton mBtnLogin;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.login));
        bannerDivider.setVisibility(View.GONE);
        title.setBackgroundColor(getResources().getColor(R.color.white));

        mTvTitle.setTextColor(getResources().getColor(R.color.color_33));

        mBtnLogin.setUnClickStyle(false);
        //控件添加监听器
        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals(" ")) {
                    return "";
                }

                return null;
            }
        };
        mEtAccount.setFilters(new InputFilter[]{inputFilter});
        mEtAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the account is checked here: an invalid one turns main_color and gives the
                // button the unclickable style. The password is checked only in login().
                if (!CheckUtil.checkPhone(s.toString()) && !CheckUtil.checkEmail(s.toString())) {
                    mBtnLogin.setUnClickStyle(false);
                    mEtAccount.setTextColor(getResources().getColor(R.color.main_color));
                } else {
                    mBtnLogin.setUnClickStyle(true);
                    mEtAccount.setTextColor(getResources().getColor(R.color.color_33));
                }
            }
        });

        //当本地存有登陆账号时，在输入框显示对应的账号名，并将光标定位到文字末尾位置
        LoginDto loginDto = Hawk.get("login_account");
        // Mobile is preferred, and email is used only when mobile is null. setSelection puts the
        // cursor at the end, so an 11-character number gives position 11.
        if (loginDto!=null&&loginDto.mobile != null) {
            mEtAccount.setText(loginDto.mobile);
            mEtAccount.setSelection(loginDto.mobile.length());
        } else if (loginDto!= null && loginDto.email != null) {
            mEtAccount.setText(loginDto.email);
            mEtAccount.setSelection(loginDto.email.length());
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_login;
    }


    @OnClick({R.id.ibtn_see_password, R.id.btn_login, R.id.btn_forget_password, R.id.btn_free_register,
            R.id.tv_protocol,R.id.tv_securet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_see_password:
                changePwdDisplayState(mEtPassword, mIbtnSeePassword);
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.btn_forget_password:
                // A null bundle opens the screen with no extras.
                startActivity(null,ForgetPasswordActivity.class);
                break;
            case R.id.tv_protocol:
                Bundle bundleProtocol = new Bundle();
                bundleProtocol.putString("title", getString(R.string.service_protocol));
                // The page address is built by appending this path to Http.baseUrl, and it is
                // passed with a title under the keys "title" and "url". Request code 20001 is the
                // one RegisterActivity checks; this class does not override onActivityResult.
                bundleProtocol.putString("url", Http.baseUrl + "views/forward/6390121552716763138.html");
                startForResult(bundleProtocol, 20001, WebViewLoadContentActivity.class);
                break;
            case R.id.btn_free_register:
                startActivity(null,RegisterActivity.class);
                break;
            case R.id.tv_securet:
                Bundle bundleSecurt=new Bundle();
                bundleSecurt.putString("title",getString(R.string.securet_protocol));
                bundleSecurt.putString("url",Http.baseUrl + "views/forward/6561514397938749441.html");
                startForResult(bundleSecurt,20001,WebViewLoadContentActivity.class);
                break;
        }
    }

    /**
     * 登录
     */
    private void login() {
        KeyBoardUtils.hideSoftKeyboard(this);
        String account=mEtAccount.getText().toString();
        String pass=mEtPassword.getText().toString();
        // An empty password shows the field's hint as the toast. The account is not validated
        // again at this point.
        if (StringUtil.isEmpty(pass)){
            showToast(mEtPassword.getHint().toString());
            return;
        }

        // Both callbacks dismiss the loader before doing anything else.
        showLoading();

        Api.AUTH_API.login(account, pass)
                .enqueue(new CallBack<LoginDto>() {
                    @Override
                    public void success(LoginDto data) {
                        dismissLoading();
                        // The steps run in this order: store the session, bind the alias from the
                        // returned userIds, start MainActivity, cache serverPhone under
                        // "server_phone", and finish this screen last.
                        AppApplication.login(data);
                        //绑定Jpush
                        bindThree(mContext, "userId_" + data.userIds);

                        LoginActivity.this.startActivity(null, MainActivity.class);

                        Hawk.put("server_phone",data.serverPhone);
                        finishBottomToTop();
                    }

                    @Override
                    public void fail(int code, String msg) {
                        dismissLoading();
                        showToast(msg);
                    }
                });
    }

    /**
     * 绑定推送
     */
    static void bindThree(Context context, String name) {
        JPushInterface.setAliasAndTags(context.getApplicationContext(), name, null, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
            }
        });
    }

    /**
     * 文字内容的显示与隐藏,以及切换按钮图标
     */
    protected void changePwdDisplayState(EditText pwdText, ImageButton pwdButton) {
        boolean display;
        // The tag holds the state the next tap applies. First tap: tag is null, so display is
        // true, the text shows and the tag becomes false. Second tap: display is false, the text
        // is masked and the tag becomes true.
        if (pwdButton.getTag() == null) {
            display = true;
        } else {
            display = (boolean) pwdButton.getTag();
        }

        pwdButton.setImageResource(display?R.drawable.login_eyes_s:R.drawable.login_eyes_n);
        if (display) {
            pwdText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            pwdText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        pwdText.postInvalidate();

        // After the switch the cursor is put back at the end of the text. The cast works because
        // an EditText's text is editable and so spannable.
        CharSequence text = pwdText.getText();
        if (text != null) {
            Selection.setSelection((Spannable) text, text.length());
        }

        // Stores the opposite state so the next tap reverses this one.
        pwdButton.setTag(!display);
    }

}
