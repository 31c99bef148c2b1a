/*
 * Tests the Mine tab of MainActivity. The two agreement links must open the web page activity with
 * the expected URL and title. The contact entry places a call when CALL_PHONE is granted and
 * otherwise asks for the permission and shows a toast on denial. Changing the password and logging
 * out run against the test server. A second test checks that a wrong old password leaves the user
 * logged in and starts nothing.
 */
package com.pritavio.nhseller.ui.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.library.activity.WebViewLoadContentActivity;
import com.library.http.Http;
import com.orhanobut.hawk.Hawk;
import com.pritavio.nhseller.AppApplication;
import com.pritavio.nhseller.MainActivity;
import com.pritavio.nhseller.R;
import com.pritavio.nhseller.UiTestCase;
import com.pritavio.nhseller.api.Api;
import com.pritavio.nhseller.contants.HawkConst;
import com.pritavio.nhseller.ui.user.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MineTest extends UiTestCase {

    /**
     * Each link opens WebViewLoadContentActivity at Http.baseUrl + "views/forward/" + page +
     * ".html" with the title string; answering with a cancel brings main back in front for the
     * next click.
     */
    private static void assertOpens(MainActivity main, int id, String page, int title) {
        click(main, id);
        Intent intent = started(main);
        assertEquals(WebViewLoadContentActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Http.baseUrl + "views/forward/" + page + ".html", intent.getStringExtra("url"));
        assertEquals(main.getString(title), intent.getStringExtra("title"));
        shadowOf(main).receiveResult(intent, Activity.RESULT_CANCELED, null);
    }

    @Test
    public void account() throws Exception {
        String phone = newAccount("old123");
        // The server phone from the login response is stored, and the call intent is later
        // compared with it.
        Hawk.put(HawkConst.SERVER_PHONE, logIn(phone, "old123").serverPhone);
        MainActivity main = launch(MainActivity.class, null);
        click(main, R.id.rb_mine);
        assertOpens(main, R.id.user_agree, "6390121552716763138", R.string.service_protocol);
        assertOpens(main, R.id.securet_agree, "6561514397938749441", R.string.securet_protocol);

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        click(main, R.id.contact_us);
        Intent call = started(main);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:" + Hawk.get(HawkConst.SERVER_PHONE)), call.getData());
        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE);
        click(main, R.id.contact_us);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // The permission request is answered by hand with a denial, which triggers the failure
        // toast.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        waitForToast("获取拨打电话权限失败，请确定您已授权");
        // The only start queued is the permission request itself, so no call was placed after the
        // denial.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, started(main).getAction());
        assertNull(shadowOf(main).getNextStartedActivity());

        click(main, R.id.change_password);
        ReSetPasswordActivity reset = next(main, ReSetPasswordActivity.class);
        type(reset, R.id.pre_password, "old123");
        type(reset, R.id.et_password, "new123");
        type(reset, R.id.et_password_again, "new123");
        click(reset, R.id.btn_complete);
        waitFor(() -> shadowOf(reset).peekNextStartedActivity() != null);
        // A successful change restarts MainActivity, logs the user out and makes the server reject
        // the old password.
        assertEquals(MainActivity.class.getName(), started(reset).getComponent().getClassName());
        assertTrue(ShadowToast.showedToast(reset.getString(R.string.update_pass_success)));
        assertFalse(AppApplication.isLogin());
        assertEquals("密码错误", Api.AUTH_API.login(phone, "old123").execute().body().msg);

        // Logging in again with the new password sets up the logout check.
        Hawk.put(HawkConst.SERVER_PHONE, logIn(phone, "new123").serverPhone);
        click(main, R.id.btn_logout);
        assertFalse(AppApplication.isLogin());
        // Logout also removes the stored account and sends the user to the login screen.
        assertNull(Hawk.get(HawkConst.LOGIN_ACCOUNT));
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void changePasswordWithWrongOldPasswordShowsServerMessage() throws Exception {
        logIn();
        ReSetPasswordActivity reset = launch(ReSetPasswordActivity.class, null);
        type(reset, R.id.pre_password, "wrong1");
        type(reset, R.id.et_password, PASSWORD);
        type(reset, R.id.et_password_again, PASSWORD);
        click(reset, R.id.btn_complete);
        // The server's message for the wrong old password comes up as a toast.
        waitForToast("原密码错误");
        assertTrue(AppApplication.isLogin());
        assertNull(shadowOf(reset).getNextStartedActivity());
    }
}
