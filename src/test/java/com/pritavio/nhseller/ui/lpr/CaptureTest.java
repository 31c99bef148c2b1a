/*
 * Runs the camera capture flow with native graphics: from the fresh-record form it opens
 * CaptureActivity, feeds it a synthetic preview frame and waits for the candidate screen. The
 * first pass goes back from the candidates and expects a live preview again; the second picks the
 * second candidate and expects the form to be filled. Results travel by hand from the candidate
 * screen to capture and on to the form through receiveResult. startServer and stopServer deal with
 * the separate sandbox that native graphics creates.
 */
package com.pritavio.nhseller.ui.lpr;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.library.widget.BannerView;
import com.pritavio.nhseller.UiTestCase;
import com.pritavio.nhseller.R;
import com.pritavio.nhseller.ui.fresh.FreshEditActivity;
import com.pritavio.nhseller.ui.fresh.FreshInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.UncheckedIOException;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptureTest extends UiTestCase {

    /**
     * Native graphics make another sandbox, with its own StubServer class: the server may already
     * run on the port from the default sandbox. One started here is stopped after the test.
     */
    @Override
    public void startServer() {
        try {
            super.startServer();
        } catch (UncheckedIOException portInUse) {
            // A null server tells stopServer that this test did not start it and must not stop it.
            server = null;
        }
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    @Test
    public void recognisesFishAndFillsFormAfterBackFromCandidates() throws Exception {
        logIn();
        // The permissions are granted up front so that no request dialog interrupts capture.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE);
        FreshEditActivity form = launch(FreshEditActivity.class, null);
        form.findViewById(R.id.base_iv_right).performClick();
        Intent scan = started(form);
        // The controller is kept so that the capture screen's pause and resume can be driven as if
        // another activity covered it.
        ActivityController<CaptureActivity> controller = Robolectric.buildActivity(CaptureActivity.class, scan).setup();
        CaptureActivity capture = controller.get();

        Intent candidates = shoot(capture);
        controller.pause();
        FreshInfoActivity info = open(candidates);
        info.onBackPressed();
        // The back result from the candidate screen is handed to the capture screen by hand.
        shadowOf(capture).receiveResult(candidates, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        controller.resume();
        assertFalse(capture.isFinishing());
        // After resuming, the preview container holds exactly one child, so the preview is not
        // added twice.
        assertEquals(1, capture.previewFl.getChildCount());

        candidates = shoot(capture);
        info = open(candidates);
        assertEquals("名贵食用鱼 西北太平洋温带海域", text(info, R.id.tv_baseinfo) + " " + text(info, R.id.tv_location_range));
        // The banner's first child is its ViewPager, which here has two pages.
        assertEquals(2, ((ViewPager) ((BannerView) info.findViewById(R.id.banner_view)).getChildAt(0)).getAdapter().getCount());
        RecyclerView strip = info.findViewById(R.id.rv_main);
        // The candidate strip lists three fish; clicking the second switches the details shown.
        assertEquals(3, strip.getAdapter().getItemCount());
        strip.getChildAt(1).performClick();
        assertEquals("东海、南海", text(info, R.id.tv_location_range));
        info.findViewById(R.id.btn_next).performClick();
        shadowOf(capture).receiveResult(candidates, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        // The capture screen's result is handed on to the form, closing the chain that began at
        // the form.
        shadowOf(form).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        // The form now shows the chosen fish, its family and a weight of 1.0.
        assertEquals("大黄鱼 石首鱼科 1.0", text(form, R.id.et_number) + " " + text(form, R.id.tv_site_num) + " " + text(form, R.id.et_kg));
        assertEquals(3, ((RecyclerView) form.findViewById(R.id.rv_picture)).getAdapter().getItemCount());
    }

    /** OK, then one flat preview frame in the colour of 真鲷 (#D9413A) as NV21. */
    private Intent shoot(CaptureActivity capture) {
        // OK arms recognition, and the next frame delivered to the camera is the one examined.
        capture.findViewById(R.id.btn_ok).performClick();
        Camera camera = capture.cameraPreview.mCamera;
        Camera.Size size = camera.getParameters().getPreviewSize();
        // n is the number of pixels. An NV21 buffer holds n luma bytes followed by n/2 interleaved
        // chroma bytes; for 640×480, n = 307200 and the buffer is 460800 bytes.
        int n = size.width * size.height;
        byte[] frame = new byte[n * 3 / 2];
        Arrays.fill(frame, 0, n, (byte) 110);
        // Chroma bytes come in pairs from offset n, so every pair is given the same two values and
        // the whole frame is one flat colour.
        for (int i = n; i < frame.length; i += 2) {
            frame[i] = (byte) 205;
            frame[i + 1] = (byte) 99;
        }
        shadowOf(camera).invokePreviewCallback(frame);
        // Recognition answers asynchronously by starting the candidate screen, so the test polls
        // for that start.
        waitFor(() -> shadowOf(capture).peekNextStartedActivity() != null);
        return started(capture);
    }
}
