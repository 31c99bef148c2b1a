package com.pritavio.nhseller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.pritavio.nhseller.api.Api;
import com.pritavio.nhseller.dto.LoginDto;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: Robolectric is the phone, the stand-in server in stubs/ the backend,
 * started once on the port of the app's own base_url setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static final String SELLER = "13800000000";
    protected static final String PASSWORD = "123456";
    protected static StubServer server;

    @Before
    public void startServer() {
        if (server == null) {
            String baseUrl = RuntimeEnvironment.getApplication().getString(R.string.base_url);
            server = StubServer.start(URI.create(baseUrl).getPort());
        }
    }

    /** Runs the main looper until the condition holds, while the server answers. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for the toast to show the text. */
    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(toast()));
    }

    /**
     * With the backend gone, a pull to refresh and then a load-more each fail with the network
     * toast, and the spinner stops. The backend then comes back fresh, with the seeded seller
     * logged in and no goods or catches yet.
     */
    protected void failRefreshAndLoadMore(RefreshLayout refresh) throws Exception {
        server.stop();
        server = null;
        for (Runnable pull : new Runnable[]{refresh::autoRefresh, refresh::autoLoadMore}) {
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS); // the footer closes 2 s after a page
            ShadowToast.reset();
            pull.run();
            waitFor(() -> toast() != null && toast().startsWith("网络连接失败"));
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            assertEquals(RefreshState.None, refresh.getState());
        }
        startServer();
        logIn();
    }

    /** Logs the seeded seller in through the app's own login call and stores the session. */
    protected static LoginDto logIn() throws Exception {
        return logIn(SELLER, PASSWORD);
    }

    protected static LoginDto logIn(String mobile, String password) throws Exception {
        LoginDto dto = Api.AUTH_API.login(mobile, password).execute().body().data;
        AppApplication.login(dto);
        return dto;
    }

    protected static <T extends Activity> T launch(Class<T> activity, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), activity);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** The activity that the given one started last, or fails when it started none. */
    protected static Intent started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null) {
            fail("no activity started");
        }
        return next;
    }

    /** Opens the activity that the intent names, as the phone would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
