/*
 * Helpers that drive the app's screens from tests: clicking, typing, reading texts, advancing the
 * main looper and finding views by type or shown text. Every click drains the main looper at once,
 * so the checks that follow see what the click posted. next() ties a started intent to an expected
 * screen before opening it. newAccount registers an account through the app's own Api, using the
 * code the server recorded for the new number.
 */
package com.pritavio.nhseller;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritavio.nhseller.api.Api;

import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Clicks and typing on the app's screens, and fresh accounts made through the app's Api. */
public abstract class UiTestCase extends AppTestCase {

    /**
     * performClick only runs the listener. Idling the main looper then runs whatever the listener
     * posted, such as toasts, dialogs or started screens, before the caller inspects the result.
     */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * findViewById gives null for an id missing from the current layout, which makes click fail
     * with a NullPointerException.
     */
    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Clicks the view and answers the toast it showed at once, or null. */
    protected static String toastOf(Activity activity, int id) {
        // The reset is needed so a toast from an earlier step is not mistaken for one shown by
        // this click.
        ShadowToast.reset();
        click(activity, id);
        return toast();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Advances the main looper's clock by the given time, running tasks that fall due within it.
     */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Asserts that the activity started the screen, and opens it. */
    protected static <T extends Activity> T next(Activity activity, Class<T> screen) {
        Intent intent = started(activity);
        // The intent must name an explicit component: an intent started only by action has a null
        // getComponent(), which fails here.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(intent);
    }

    /**
     * Collects matches in pre-order, the root before its children, so the list follows the order
     * of the view tree.
     */
    protected static List<View> views(View root, Class<?> type) {
        List<View> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /**
     * Matches the whole text exactly and returns the first match in tree order. When nothing
     * matches, it throws AssertionError so the test fails with the missing text.
     */
    protected static View byText(View root, String text) {
        for (View v : views(root, TextView.class)) {
            if (text.equals(((TextView) v).getText().toString())) {
                return v;
            }
        }
        throw new AssertionError("no view shows " + text);
    }

    protected static String newPhone() {
        // Gives "15" followed by nine zero-padded digits taken from nanoTime. floorMod keeps the
        // remainder in 0..999,999,999 even for a negative nanoTime, so a nanoTime ending in 12345
        // gives "15000012345".
        return String.format("15%09d", Math.floorMod(System.nanoTime(), 1_000_000_000L));
    }

    /** Registers a new account with the password and answers its mobile. */
    protected static String newAccount(String password) throws Exception {
        String phone = newPhone();
        // The calls run one after the other, so the code exists in the server before register
        // reads it back with lastCode.
        Api.AUTH_API.getCode(phone, 1).execute();
        Api.AUTH_API.register(phone, password, server.lastCode(phone)).execute();
        return phone;
    }
}
