/*
 * Builds the whole dialog in its constructor: the title is hidden when empty, and an empty left
 * text switches to the single-button form, where rightText labels the confirm button. The shorter
 * constructor fills in 取消 and 确定 as the button texts. The Callback is optional and set afterwards;
 * with none set, a button only dismisses. A tap outside closes the dialog without calling any
 * Callback method.
 */
package com.library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.library.R;
import com.library.utils.StringUtil;
import com.library.widget.BGButton;

/**
 * Message dialog with two buttons (left and right), or with one confirm button when the left
 * text is empty. Every button dismisses first, then calls back.
 */
public class HintDialog extends Dialog implements View.OnClickListener {

    private Callback mCallback;
    TextView mTvTitle;
    TextView mTvContent;
    BGButton mBtnLeft;
    BGButton mBtnRight;
    BGButton mBtnConfirm;

    public HintDialog(Context context, String title, String content) {
        // Both texts are non-empty here, so this form always gives the two-button layout.
        this(context, title, content, "取消", "确定");
    }

    public HintDialog(Context context, String title, String content, String leftText, String rightText) {
        super(context, R.style.Dialog);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_hint);
        mTvTitle = findViewById(R.id.tv_title);
        mTvContent = findViewById(R.id.tv_content);
        mBtnLeft = findViewById(R.id.btn_left);
        mBtnRight = findViewById(R.id.btn_right);
        mBtnConfirm = findViewById(R.id.btn_confirm);
        mBtnLeft.setOnClickListener(this);
        mBtnRight.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);

        // An empty title hides the title view.
        mTvTitle.setVisibility(StringUtil.isEmpty(title) ? View.GONE : View.VISIBLE);
        mTvTitle.setText(title);
        mTvContent.setText(content);
        // For example, leftText "" with rightText "好" hides both side buttons and shows one
        // confirm button reading 好.
        if (StringUtil.isEmpty(leftText)) {
            mBtnLeft.setVisibility(View.GONE);
            mBtnRight.setVisibility(View.GONE);
            mBtnConfirm.setVisibility(View.VISIBLE);
            mBtnConfirm.setText(rightText);
        } else {
            mBtnLeft.setText(leftText);
            mBtnRight.setText(rightText);
        }
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @Override
    public void onClick(View view) {
        // Dismissed before the null check, so a click closes the dialog even when no Callback is
        // set.
        dismiss();
        if (mCallback == null) {
            return;
        }
        // Each of the three buttons maps to its own Callback method.
        int viewId = view.getId();
        if (viewId == R.id.btn_left) {
            mCallback.onClickLeftBtn();
        } else if (viewId == R.id.btn_right) {
            mCallback.onClickRightBtn();
        } else if (viewId == R.id.btn_confirm) {
            mCallback.onClickConfirm();
        }
    }

    public interface Callback {
        void onClickLeftBtn();

        void onClickRightBtn();

        void onClickConfirm();
    }
}
