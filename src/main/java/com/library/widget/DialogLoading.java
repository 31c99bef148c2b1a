/*
 * A dialog with the loading layout on a transparent window background, shown through
 * show(cancelable).
 */
package com.library.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.library.R;

/**
 * A spinner over the screen while a request runs.
 */
public class DialogLoading extends Dialog {

    public DialogLoading(Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_loading);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Safe to call again while showing: the settings are updated each time, but show() runs only
     * when the dialog is hidden. An outside touch never closes it; the back key closes it only
     * when cancelable.
     */
    public void show(boolean cancelable) {
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);
        if (!isShowing()) {
            show();
        }
    }
}
