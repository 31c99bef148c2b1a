/*
 * A text view that counts down once started. start disables it and posts a tick on a Handler every
 * during milliseconds. Each tick lowers the remaining count and shows it, optionally inside a
 * format pattern. When the count reaches zero, the view gets back its original text, color and
 * enabled state. Detaching from the window removes any pending tick.
 */
package com.library.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.LinearGradient;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.library.R;
import com.library.utils.StringUtil;

/**
 * 手机验证码计时器
 */
public class CodeView extends AppCompatTextView {

    private ColorStateList textColor;
    private LinearGradient linearGradient;
    private Handler handler;
    private Runnable runnable;
    private Context mContext;
    private String srcStr;
    private long residualTime;
    /**
     * Number of ticks in one countdown; with a during of 1000 ms this gives 60 seconds.
     */
    private long totalTimes = 60;
    private long during = 1000;
    private String residualTimeText = "";

    public CodeView(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public CodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public CodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The original text and colors are captured at construction so the end of the countdown
        // can restore them; text set on the view later is not picked up.
        srcStr = getText() + "";
        textColor = getTextColors();
        mContext = context;
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {

                changeStatus();
            }
        };
    }

    private void changeStatus() {
        residualTime = residualTime - 1;
        // Values below zero also end the countdown; if totalTimes were 0, the first tick would
        // give -1 and restore the view at once.
        if (residualTime == 0 || residualTime < 0) {
            setEnabled(true);
            setText(srcStr);
            setTextColor(textColor);
        } else {
            if (StringUtil.isEmpty(residualTimeText)) {
                setText(residualTime + "s");
            } else {
                try {
                    // residualTimeText is used as a format pattern with the seconds as its
                    // argument, so "Resend in %s" with 42 left shows "Resend in 42s". If
                    // formatting throws, the pattern is shown as plain text followed by the
                    // seconds.
                    setText(String.format(residualTimeText, residualTime + "s"));
                } catch (Exception e) {
                    setText(residualTimeText + residualTime + "s");
                }
            }
            setTextColor(mContext.getResources().getColor(R.color.white));
            // The tick is only posted again while time remains, so the chain stops by itself once
            // the count ends.
            handler.postDelayed(runnable, during);
        }
    }

    /**
     * 开始计时
     */
    public void start() {
        // Resets to the full count; the first change shows one interval later, as the first tick
        // lowers 60 to 59 and displays "59s".
        residualTime = totalTimes;
        setEnabled(false);
        handler.postDelayed(runnable, during);
    }

    /**
     * A closed screen stops the countdown, so no tick keeps the view or its screen.
     */
    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(runnable);
        super.onDetachedFromWindow();
    }

    public void setResidualTimeText(String residualTimeText) {
        this.residualTimeText = residualTimeText;
    }
}
