package com.pritavio.nhseller.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.library.http.CallBack;
import com.library.http.JsonResult;
import com.library.utils.KeyBoardUtils;
import com.orhanobut.hawk.Hawk;
import com.pritavio.nhseller.AppApplication;
import com.pritavio.nhseller.MainActivity;
import com.pritavio.nhseller.R;
import com.pritavio.nhseller.api.Api;
import com.pritavio.nhseller.dto.LoginDto;
import com.pritavio.nhseller.ui.mine.ReSetPasswordActivity;

import retrofit2.Call;

/**
 * Last step of registration ("register") and of password recovery ("forget"): the new password
 * typed twice, with the checks, eye buttons and bindings of ReSetPasswordActivity and the
 * old-password row hidden, is sent with the mobile and the SMS code the previous screen had
 * checked.
 */
public class SetPasswordActivity extends ReSetPasswordActivity {

    private String mobile;
    private String type;
    private String code;

    /**
     * type is "register" or "forget"; code is the SMS code the server has already accepted.
     */
    public static void open(Activity activity, String mobile, String type, String code) {
        Intent intent = new Intent(activity, SetPasswordActivity.class);
        intent.putExtra("mobile", mobile);
        intent.putExtra("type", type);
        intent.putExtra("code", code);
        activity.startActivity(intent);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        mobile = bundle.getString("mobile");
        type = bundle.getString("type");
        code = bundle.getString("code");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitle(R.string.set_password);
        findViewById(R.id.ll_pre).setVisibility(View.GONE);
    }

    @Override
    protected void doReset() {
        showLoading();
        KeyBoardUtils.hideSoftKeyboard(this);
        String password = ((EditText) findViewById(R.id.et_password)).getText().toString();
        final boolean register = "register".equals(type);
        Call<JsonResult<LoginDto>> call = register ? Api.AUTH_API.register(mobile, password, code)
                : Api.AUTH_API.resetPassword(mobile, password, code);
        call.enqueue(new CallBack<LoginDto>() {
            @Override
            public void success(LoginDto data) {
                dismissLoading();
                Intent intent;
                if (register) {
                    // The new account is logged in as LoginActivity does it, then the main screen
                    // replaces the whole login/register stack.
                    AppApplication.login(data);
                    LoginActivity.bindThree(mContext, "userId_" + data.userIds);
                    Hawk.put("server_phone", data.serverPhone);
                    intent = new Intent(mContext, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                } else {
                    showToast(R.string.update_pass_success);
                    // CLEAR_TOP closes the recovery screens above the existing login screen.
                    intent = new Intent(mContext, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                }
                startActivity(intent);
                finish();
            }

            @Override
            public void fail(int code, String msg) {
                dismissLoading();
                showToast(msg);
            }
        });
    }
}
