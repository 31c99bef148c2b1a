package com.pritavio.nhseller.ui.lpr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Live preview of the back camera. While a CallBack is set, the next preview frame is turned into
 * a Bitmap and handed to it once. The camera is opened when the view is attached and released
 * when its surface or the view goes.
 */
@SuppressWarnings("deprecation")
public class CameraPreviews extends SurfaceView implements SurfaceHolder.Callback, Camera.PreviewCallback {

    Camera mCamera;
    private CallBack callBack;

    public CameraPreviews(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    /**
     * null stops handing frames over.
     */
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        openCamera();
    }

    @Override
    protected void onDetachedFromWindow() {
        releaseCamera();
        super.onDetachedFromWindow();
    }

    private void openCamera() {
        if (mCamera != null) {
            return;
        }
        try {
            mCamera = Camera.open();
        } catch (RuntimeException e) {
            // No camera, no permission, or another app holds it: the screen stays without preview.
            mCamera = null;
        }
        if (mCamera != null) {
            // The screen is portrait while the sensor is landscape.
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewCallback(this);
        }
    }

    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        openCamera();
        if (mCamera == null) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            releaseCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        CallBack cb = callBack;
        if (cb == null || data == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        // An NV21 frame holds width * height luma bytes and half as many chroma bytes.
        if (data.length < size.width * size.height * 3 / 2) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(nv21ToArgb(data, size.width, size.height),
                size.width, size.height, Bitmap.Config.ARGB_8888);
        // Turned as the preview is shown, so the picture is the one the user saw.
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // Cleared before the hand-over so a frame is delivered once per CallBack.
        callBack = null;
        cb.callBack(bitmap);
    }

    /**
     * NV21 to ARGB pixels (BT.601): a full luma plane, then interleaved V and U for each 2x2
     * block. Done here rather than through YuvImage's JPEG encoder, which not every runtime has.
     */
    private static int[] nv21ToArgb(byte[] nv21, int width, int height) {
        int[] argb = new int[width * height];
        for (int j = 0; j < height; j++) {
            int uv = width * height + (j >> 1) * width;
            for (int i = 0; i < width; i++) {
                int y = nv21[j * width + i] & 0xff;
                int v = (nv21[uv + (i & ~1)] & 0xff) - 128;
                int u = (nv21[uv + (i & ~1) + 1] & 0xff) - 128;
                int r = clamp(y + (int) (1.402f * v));
                int g = clamp(y - (int) (0.344f * u + 0.714f * v));
                int b = clamp(y + (int) (1.772f * u));
                argb[j * width + i] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        return argb;
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : (value > 255 ? 255 : value);
    }
}
