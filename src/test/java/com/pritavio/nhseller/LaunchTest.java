/*
 * Drives the app's start: the splash's terms dialog on first launch, its timed routing to login or
 * main, the three-page guide, and how login and logout change the session in Http, the account in
 * Hawk and the server's answer. The Hawk flags first_service and FIRST_ENTER decide which path the
 * splash takes.
 */
package com.pritavio.nhseller;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.library.activity.WebViewLoadContentActivity;
import com.library.http.Http;
import com.orhanobut.hawk.Hawk;
import com.pritavio.nhseller.api.Api;
import com.pritavio.nhseller.contants.HawkConst;
import com.pritavio.nhseller.dialog.ProtalServiceDialog;
import com.pritavio.nhseller.dto.LoginDto;
import com.pritavio.nhseller.ui.user.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends UiTestCase {

    private static SplashActivity splash() {
        // A launcher intent, as the home screen sends, aimed at SplashActivity; each call builds a
        // new splash.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.pritavio.nhseller", SplashActivity.class.getName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    private static Dialog terms() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ProtalServiceDialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void termsOnFirstLaunch() throws Exception {
        SplashActivity splash = splash();
        // A full back press, down then up, closes the splash just as cancel does; neither stores
        // first_service, so the next launch shows the dialog again.
        terms().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        terms().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(splash.isFinishing());
        splash = splash();
        click(terms().findViewById(R.id.btn_cancel));
        assertTrue(splash.isFinishing());
        assertFalse(Hawk.contains("first_service"));

        splash = splash();
        Dialog dialog = terms();
        TextView tip = dialog.findViewById(R.id.tv_tip);
        Spanned text = (Spanned) tip.getText();
        String[] pages = {"6390121552716763138", "6561514397938749441"};
        int[] titles = {R.string.service_protocol, R.string.securet_protocol};
        for (int i = 0; i < 2; i++) {
            // Each title is six characters: the first link is looked for over 128 to 134 and the
            // second over 135 to 141, so exactly one ClickableSpan must cover each, and any change
            // to the text before them moves these offsets.
            ClickableSpan[] spans = text.getSpans(128 + 7 * i, 134 + 7 * i, ClickableSpan.class);
            assertEquals(1, spans.length);
            assertEquals(i == 0 ? "《用户协议》" : "《隐私政策》",
                    text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
            spans[0].onClick(tip);
            Intent intent = started(splash);
            // The link starts WebViewLoadContentActivity with url and title extras; the page is
            // opened as the phone would, checked to have loaded that url, and fetched from the
            // server to check that it holds an h3 heading.
            String url = Http.baseUrl + "views/forward/" + pages[i] + ".html";
            assertEquals(url, intent.getStringExtra("url"));
            assertEquals(splash.getString(titles[i]), intent.getStringExtra("title"));
            WebViewLoadContentActivity page = open(intent);
            assertEquals(url, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
            assertTrue(new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8).contains("<h3>"));
        }
        // Confirming stores first_service as true, closes the dialog and moves the splash on to
        // the guide.
        click(dialog.findViewById(R.id.btn_confirm));
        assertTrue(Hawk.get("first_service", false));
        assertFalse(dialog.isShowing());
        next(splash, GuideActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void routingAfterLaunch() throws Exception {
        // Terms accepted and guide already seen, so the splash shows no dialog and goes by login
        // state alone.
        Hawk.put("first_service", true);
        Hawk.put(HawkConst.FIRST_ENTER, false);
        SplashActivity splash = splash();
        assertNull(ShadowDialog.getLatestDialog());
        // The splash waits three seconds: nothing is started at 2900 ms, and the login screen is
        // started once 100 ms more pass.
        idleFor(2900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idleFor(100);
        next(splash, LoginActivity.class);
        assertTrue(splash.isFinishing());
        logIn();
        splash = splash();
        // Logged in, the same wait leads to MainActivity instead.
        idleFor(3000);
        next(splash, MainActivity.class);
    }

    @Test
    public void guide() {
        GuideActivity guide = launch(GuideActivity.class, null);
        ViewPager pager = guide.findViewById(R.id.vp_main);
        View start = guide.findViewById(R.id.start_btn);
        assertEquals(3, pager.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(i, pager.getCurrentItem());
            // The start button shows only on the third page.
            assertEquals(i == 2, start.getVisibility() == View.VISIBLE);
            pager.setCurrentItem(i + 1);
        }
        click(start);
        // Leaving the guide stores FIRST_ENTER as false, which the routing test above uses to skip
        // the guide.
        assertFalse(Hawk.get(HawkConst.FIRST_ENTER, true));
        next(guide, LoginActivity.class);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void sessionLoginLogoutIsLogin() throws Exception {
        assertFalse(AppApplication.isLogin());
        LoginDto dto = logIn();
        assertTrue(AppApplication.isLogin());
        assertEquals(dto.sessionId, Http.sessionId);
        assertEquals(SELLER, Hawk.<LoginDto>get(HawkConst.LOGIN_ACCOUNT).mobile);
        // Both searches read the code in the answer body: 200 with the session, 401 after logout.
        assertEquals(200, Api.GOODS_API.searchFishGoods("", 1, 20).execute().body().code);
        AppApplication.logout();
        assertFalse(AppApplication.isLogin());
        assertNull(Http.sessionId);
        assertFalse(Hawk.contains(HawkConst.LOGIN_ACCOUNT));
        assertEquals(401, Api.GOODS_API.searchFishGoods("", 1, 20).execute().body().code);
        // An empty session id counts as not logged in, even though login is called with it.
        dto.sessionId = "";
        AppApplication.login(dto);
        assertFalse(AppApplication.isLogin());
    }
}
