package com.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The app's button. setUnClickStyle switches between the active and the greyed look only: the
 * button stays enabled and clickable either way.
 */
public class BGButton extends AppCompatButton {

    public BGButton(Context context) {
        super(context);
    }

    public BGButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BGButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * true gives the active look, false the greyed one.
     */
    public void setUnClickStyle(boolean clickable) {
        setAlpha(clickable ? 1f : 0.5f);
    }
}
