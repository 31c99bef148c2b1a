/*
 * Launches the app the way the phone's launcher would, then dumps what the first screen shows: its
 * visible texts, any dialog on top, a PNG of both and the latest toast. The screen is drawn into
 * one bitmap. When a dialog is showing, it is printed and drawn centred over a dimmed copy of the
 * screen, in that order.
 */
package com.pritavio.nhseller;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The README's start command (not part of the test run): starts the backend stand-in server,
 * launches the manifest's launcher activity as the phone does, prints the texts of the screen it
 * shows and writes a screenshot to target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestCase {

    @Test
    public void start() throws Exception {
        // The intent carries the launcher action, category and component, so the splash activity
        // gets the same intent a tap on the home-screen icon would give it.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.pritavio.nhseller", SplashActivity.class.getName());
        // setup() runs the activity through its create, start and resume steps, and visible()
        // attaches its window. Without visible() the decor view would not be laid out and would
        // report a width and height of zero.
        Activity activity = Robolectric.buildActivity(SplashActivity.class, launcher).setup().visible().get();
        waitFor(() -> true);
        View screen = activity.getWindow().getDecorView();
        // Bitmap.createBitmap throws on a zero width or height, so this depends on the decor view
        // having been laid out above.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        printTexts(screen);
        // getLatestDialog can return a dialog that was already dismissed, so it is printed and
        // drawn only while isShowing() is true.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            System.out.println("Dialog: " + dialog.getClass().getSimpleName());
            printTexts(window);
            // The screen is first dimmed with translucent black (alpha 120 of 255). The canvas is
            // then shifted so the dialog's decor view lands centred: a 1080-wide screen under a
            // 900-wide dialog gives an x offset of (1080 - 900) / 2 = 90.
            canvas.drawARGB(120, 0, 0, 0);
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        // FileOutputStream throws if the target directory does not exist. The file is opened in
        // try-with-resources, so it is closed even when compress fails.
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
        // When no toast was shown during the run, getTextOfLatestToast gives null, and the line
        // prints "Toast: null".
        System.out.println("Toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /**
     * Walks the tree depth-first and stops at any view that is not VISIBLE, so the children of a
     * hidden or gone group are skipped even if they are visible themselves. Buttons extend
     * TextView, so their labels are printed too; empty texts print nothing.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
