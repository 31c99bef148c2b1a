/*
 * Covers login, registration, forgotten password, the set-password checks, the code countdown and
 * CheckUtil's rules, against the test server. sendCode types a phone, asks for a code, waits for
 * the button to disable and types the code the server last issued for that phone. setPassword
 * waits for the next screen, fills in both password fields and waits for the screen after it. The
 * validation tests read the toast each click raises through toastOf, filling one more field at a
 * time, so each check is only reached once the earlier ones pass.
 */
package com.pritavio.nhseller.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.library.activity.WebViewLoadContentActivity;
import com.library.utils.CheckUtil;
import com.library.widget.CodeView;
import com.orhanobut.hawk.Hawk;
import com.pritavio.nhseller.AppApplication;
import com.pritavio.nhseller.MainActivity;
import com.pritavio.nhseller.R;
import com.pritavio.nhseller.UiTestCase;
import com.pritavio.nhseller.api.Api;
import com.pritavio.nhseller.contants.HawkConst;
import com.pritavio.nhseller.dto.LoginDto;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class UserTest extends UiTestCase {

    private static void waitForStart(Activity activity) {
        // Peeking leaves the queued start in place for next or started to take.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
    }

    private static void sendCode(Activity activity, String phone) {
        type(activity, R.id.et_account, phone);
        click(activity, R.id.cv_code);
        // The code button turns disabled once the request goes through and the countdown starts.
        waitFor(() -> !activity.findViewById(R.id.cv_code).isEnabled());
        type(activity, R.id.et_verification_code, server.lastCode(phone));
    }

    /**
     * The set-password screen is returned so the caller can inspect what it started next.
     */
    private static Activity setPassword(Activity from, String password) {
        waitForStart(from);
        SetPasswordActivity set = next(from, SetPasswordActivity.class);
        type(set, R.id.et_password, password);
        type(set, R.id.et_password_again, password);
        click(set, R.id.btn_complete);
        waitForStart(set);
        return set;
    }

    private static String login(String mobile, String password) throws Exception {
        // Logs in through the API directly, without the UI, and returns the server's message.
        return Api.AUTH_API.login(mobile, password).execute().body().msg;
    }

    @Test
    public void logInWithPhone() {
        LoginActivity login = launch(LoginActivity.class, null);
        // The alias is cleared first so that the wait below can only succeed with the alias this
        // login sets.
        JPushInterface.setAliasAndTags(login, null, null, null);
        type(login, R.id.et_account, SELLER);
        type(login, R.id.et_password, PASSWORD);
        click(login, R.id.btn_login);
        waitForStart(login);
        next(login, MainActivity.class);
        assertTrue(login.isFinishing());
        assertTrue(AppApplication.isLogin());
        LoginDto dto = Hawk.get(HawkConst.LOGIN_ACCOUNT);
        // The alias is "userId_" plus the user ids from the stored login and is set
        // asynchronously, so the test polls for it.
        waitFor(() -> ("userId_" + dto.userIds).equals(JPushInterface.getAlias()));
        assertEquals(dto.serverPhone, Hawk.get(HawkConst.SERVER_PHONE));
        // A fresh login screen comes up with the last account already filled in.
        assertEquals(SELLER, text(launch(LoginActivity.class, null), R.id.et_account));
    }

    @Test
    public void loginChecksPasswordThenServerAndEyeButtonTogglesIt() {
        LoginActivity login = launch(LoginActivity.class, null);
        type(login, R.id.et_account, SELLER);
        EditText password = login.findViewById(R.id.et_password);
        // With the password empty, the toast repeats the field's hint.
        assertEquals(password.getHint().toString(), toastOf(login, R.id.btn_login));
        type(login, R.id.et_password, "wrong1");
        click(login, R.id.btn_login);
        waitForToast("密码错误");
        assertFalse(AppApplication.isLogin());
        assertNull(shadowOf(login).getNextStartedActivity());
        click(login, R.id.ibtn_see_password);
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        // Showing the password puts the cursor at the end of "wrong1", which is 6 characters.
        assertEquals(6, password.getSelectionEnd());
        click(login, R.id.ibtn_see_password);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void register() throws Exception {
        LoginActivity login = launch(LoginActivity.class, null);
        click(login, R.id.btn_free_register);
        RegisterActivity register = next(login, RegisterActivity.class);
        String phone = newPhone();
        sendCode(register, phone);
        idleFor(1000);
        // One second into the countdown the button reads 59s.
        assertEquals("59s", text(register, R.id.cv_code));
        click(register, R.id.tv_protocol);
        Intent terms = started(register);
        WebViewLoadContentActivity page = open(terms);
        // Accepting on the agreement page returns a result that ticks the checkbox.
        click(page, R.id.base_tv_right);
        shadowOf(register).receiveResult(terms, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        assertTrue(((CheckBox) register.findViewById(R.id.cb_protocol)).isChecked());
        click(register, R.id.btn_register);
        Activity set = setPassword(register, "abc123");
        next(set, MainActivity.class);
        assertEquals(phone, Hawk.<LoginDto>get(HawkConst.LOGIN_ACCOUNT).mobile);
        assertTrue(AppApplication.isLogin());
        assertEquals("成功", login(phone, "abc123"));
    }

    @Test
    public void forgottenPassword() throws Exception {
        String phone = newAccount("old123");
        LoginActivity login = launch(LoginActivity.class, null);
        click(login, R.id.btn_forget_password);
        ForgetPasswordActivity forget = next(login, ForgetPasswordActivity.class);
        sendCode(forget, phone);
        click(forget, R.id.btn_next);
        Activity set = setPassword(forget, "new123");
        Intent back = started(set);
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        // CLEAR_TOP returns to the login screen that is already running instead of stacking a new
        // one.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(ShadowToast.showedToast(set.getString(R.string.update_pass_success)));
        assertEquals("成功", login(phone, "new123"));
        assertEquals("密码错误", login(phone, "old123"));
    }

    @Test
    public void registerChecksPhoneCodeAgreementInOrder() {
        RegisterActivity register = launch(RegisterActivity.class, null);
        assertEquals(register.getString(R.string.please_enter_the_correct_phone_number), toastOf(register, R.id.btn_register));
        // Ten digits fail the phone check, so no code is sent to the server.
        type(register, R.id.et_account, "1380000000");
        assertEquals(register.getString(R.string.please_enter_the_correct_phone_number), toastOf(register, R.id.cv_code));
        assertNull(server.lastCode("1380000000"));
        type(register, R.id.et_account, newPhone());
        assertEquals(register.getString(R.string.please_enter_verification_code), toastOf(register, R.id.btn_register));
        type(register, R.id.et_verification_code, "000000");
        assertEquals(register.getString(R.string.not_agreeing_service_protocol), toastOf(register, R.id.btn_register));
        click(register, R.id.tv_securet);
        Intent terms = started(register);
        assertTrue(terms.getStringExtra("url").endsWith("6561514397938749441.html"));
        // A cancelled result leaves the box unticked even though it carries isAgree true.
        shadowOf(register).receiveResult(terms, Activity.RESULT_CANCELED, new Intent().putExtra("isAgree", true));
        CheckBox agree = register.findViewById(R.id.cb_protocol);
        assertFalse(agree.isChecked());
        agree.setChecked(true);
        click(register, R.id.btn_register);
        waitForToast("验证码错误");
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void forgetChecksAccountThenCodeAndSendsOnlyToKnownPhones() {
        ForgetPasswordActivity forget = launch(ForgetPasswordActivity.class, null);
        assertEquals(forget.getString(R.string.please_enter_the_correct_phone_number), toastOf(forget, R.id.btn_next));
        // An email passes the account check for Next but not for asking for a code.
        type(forget, R.id.et_account, "seller@example.com");
        assertEquals(forget.getString(R.string.please_enter_verification_code), toastOf(forget, R.id.btn_next));
        assertEquals(forget.getString(R.string.please_enter_the_correct_phone_number), toastOf(forget, R.id.cv_code));
        String unknown = newPhone();
        type(forget, R.id.et_account, unknown);
        click(forget, R.id.cv_code);
        // For a phone with no account the server refuses, and the code button stays enabled.
        waitForToast("账号不存在");
        assertTrue(forget.findViewById(R.id.cv_code).isEnabled());
        type(forget, R.id.et_verification_code, "000000");
        click(forget, R.id.btn_next);
        waitForToast("验证码错误");
        assertNull(shadowOf(forget).getNextStartedActivity());
    }

    @Test
    public void setPasswordChecksEmptyAgainMismatchInOrderThenServer() throws Exception {
        String phone = newPhone();
        // A code is requested through the API so that the server holds one for this phone.
        Api.AUTH_API.getCode(phone, 1).execute();
        Bundle extras = new Bundle();
        extras.putString("mobile", phone);
        extras.putString("type", "register");
        extras.putString("code", server.lastCode(phone));
        SetPasswordActivity set = launch(SetPasswordActivity.class, extras);
        // In register mode the old-password row is hidden.
        assertEquals(View.GONE, set.findViewById(R.id.ll_pre).getVisibility());
        // The checks fire in order: empty password, then empty repeat, then a mismatch.
        type(set, R.id.et_password_again, "abc");
        assertEquals(set.getString(R.string.please_enter_password), toastOf(set, R.id.btn_complete));
        type(set, R.id.et_password, "abc");
        type(set, R.id.et_password_again, "");
        assertEquals(set.getString(R.string.please_enter_your_password_again), toastOf(set, R.id.btn_complete));
        type(set, R.id.et_password_again, "abd");
        assertEquals(set.getString(R.string.inconsistent_password_input_twice), toastOf(set, R.id.btn_complete));
        type(set, R.id.et_password_again, "abc");
        click(set, R.id.btn_complete);
        // A three-character password passes every local check; the length rule comes from the
        // server.
        waitForToast("密码长度不能少于6位");
        assertFalse(AppApplication.isLogin());
        // No account was created for the phone.
        assertEquals("账号不存在", login(phone, "abc"));
    }

    @Test
    public void codeViewCountsDownAndRestores() {
        RegisterActivity register = launch(RegisterActivity.class, null);
        CodeView code = register.findViewById(R.id.cv_code);
        ColorStateList colors = code.getTextColors();
        code.start();
        // The label counts down from 59 to 1 once a second with the button disabled; the 60th
        // second restores the label, the same ColorStateList object and the enabled state.
        for (int left = 59; left > 0; left--) {
            idleFor(1000);
            assertEquals(left + "s", code.getText().toString());
            assertFalse(code.isEnabled());
        }
        idleFor(1000);
        assertEquals("获取验证码", code.getText().toString());
        assertSame(colors, code.getTextColors());
        assertTrue(code.isEnabled());
    }

    @Test
    public void checkUtilPhoneAndEmailRules() {
        assertTrue(CheckUtil.checkPhone("13800000000"));
        // Rejected phones: null, empty, 10 and 12 digits, a leading 2, a letter at the end and a
        // leading space.
        for (String bad : new String[]{null, "", "1380000000", "138000000000", "23800000000", "1380000000a", " 13800000000"}) {
            assertFalse(bad, CheckUtil.checkPhone(bad));
        }
        for (String good : new String[]{"a@b.cn", "first.last+tag@mail-host.example.com", "a_1@b.co"}) {
            assertTrue(good, CheckUtil.checkEmail(good));
        }
        // Rejected emails: null, empty, a domain with no dot, an empty local part or domain label,
        // a space, a trailing dot and a bare phone number.
        for (String bad : new String[]{null, "", "a@b", "@b.com", "a@.com", "a b@c.com", "a@b.com.", "13800000000"}) {
            assertFalse(bad, CheckUtil.checkEmail(bad));
        }
    }
}
