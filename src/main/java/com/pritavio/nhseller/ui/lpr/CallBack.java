/*
 * Single-method listener that receives a Bitmap from the camera preview.
 */
package com.pritavio.nhseller.ui.lpr;

import android.graphics.Bitmap;

public interface CallBack {

    void callBack(Bitmap bitmap);
}
