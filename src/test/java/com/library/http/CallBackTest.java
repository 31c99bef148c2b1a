/*
 * Checks how CallBack turns answers into success or fail: a real login and a missing endpoint go
 * through the server started by AppTestCase, while an HTTP error and transport failures are handed
 * to onResponse and onFailure directly. A second test follows an expired session from MainActivity
 * to the login screen.
 */
package com.library.http;

import android.content.Intent;

import com.library.dto.EmptyDto;
import com.orhanobut.hawk.Hawk;
import com.pritavio.nhseller.AppApplication;
import com.pritavio.nhseller.AppTestCase;
import com.pritavio.nhseller.MainActivity;
import com.pritavio.nhseller.api.Api;
import com.pritavio.nhseller.contants.HawkConst;
import com.pritavio.nhseller.dto.LoginDto;
import com.pritavio.nhseller.ui.user.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;
import retrofit2.Response;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class CallBackTest extends AppTestCase {

    /**
     * Records whichever of success or fail CallBack calls; code is an Integer, so null means fail
     * never ran.
     */
    private static class Answer<T> extends CallBack<T> {
        T data;
        Integer code;
        String msg;

        @Override
        public void success(T data) {
            this.data = data;
        }

        @Override
        public void fail(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }
    }

    @Test
    public void successServerErrorAndTransportFailure() throws Exception {
        Answer<LoginDto> ok = new Answer<>();
        Api.AUTH_API.login(SELLER, PASSWORD).enqueue(ok);
        waitFor(() -> ok.data != null);
        assertEquals(SELLER, ok.data.mobile);
        assertNull(ok.code);

        logIn();
        Answer<EmptyDto> missing = new Answer<>();
        Api.USER_API.logout().enqueue(missing);
        // The server has no logout endpoint and answers 404 with its own message, which reach fail
        // unchanged.
        waitFor(() -> missing.code != null);
        assertEquals(404, (int) missing.code);
        assertEquals("接口不存在", missing.msg);

        Answer<EmptyDto> plain = new Answer<>();
        // Called with no Call: a 502 with a plain-text body gives a message built from the status,
        // not from the body.
        plain.onResponse(null, Response.error(502, ResponseBody.create(null, "Bad gateway")));
        assertEquals(502, (int) plain.code);
        assertEquals("服务器错误(502)", plain.msg);

        Answer<EmptyDto> down = new Answer<>();
        // Transport failures give code -1 and append the exception's message after a colon; the
        // IOException below has no message, so only the prefix is left.
        down.onFailure(null, new SocketTimeoutException("timeout"));
        assertEquals(-1, (int) down.code);
        assertEquals("网络连接失败: timeout", down.msg);
        down.onFailure(null, new IOException());
        assertEquals("网络连接失败", down.msg);
    }

    @Test
    public void notLoggedInClearsSessionAndOpensLogin() throws Exception {
        LoginDto dto = logIn();
        dto.sessionId = "expired";
        AppApplication.login(dto);
        MainActivity main = launch(MainActivity.class, null);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // The login screen clears the task, and the session is dropped both from memory and from
        // Hawk.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(ShadowToast.showedToast("登录已失效，请重新登录"));
        assertFalse(AppApplication.isLogin());
        assertNull(Http.sessionId);
        assertFalse(Hawk.contains(HawkConst.LOGIN_ACCOUNT));
        assertTrue(main.isFinishing());
    }
}
