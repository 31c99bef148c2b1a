/*
 * Shows a dialog pinned to the bottom of the screen, with an optional title, two option buttons
 * labelled from the constructor and a cancel button. The constructor sizes and places the window,
 * then wires all three buttons to onClick. Each button first dismisses the dialog and then reports
 * which button was pressed to the CallBack, if one is set.
 */
package com.library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.library.R;
import com.library.utils.StringUtil;
import com.library.widget.BGButton;

public class SelectDialog extends Dialog implements View.OnClickListener {
    private CallBack mCallBack;
    TextView mTvTitle;
    BGButton mBtnTop;
    BGButton mBtnBottom;

    public SelectDialog(Context context, String title, String strTop, String strBottom) {
        super(context, R.style.Dialog);
        // Touching outside cancels the dialog without reaching onClick, so CallBack.onCancel fires
        // only for the cancel button.
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_select);
        ButterKnife.bind(this);
        Window window = getWindow();
        // Gravity.BOTTOM anchors the window to the screen's bottom edge, and the animation style
        // sets how it enters and leaves.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_int_out_dialog_style);
        DisplayMetrics dm = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The width becomes the full display width in pixels, for example 1080 on a screen 1080
        // pixels wide, while the height already in the window attributes is kept.
        window.setLayout(dm.widthPixels, window.getAttributes().height);
        // A transparent window background lets only the layout's own background show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mBtnTop=findViewById(R.id.btn_top);
        mBtnBottom=findViewById(R.id.btn_bottom);
        mTvTitle=findViewById(R.id.tv_title);

        mTvTitle.setText(title);
        // GONE removes an empty title from the layout instead of leaving a blank line.
        mTvTitle.setVisibility(StringUtil.isEmpty(title) ? View.GONE : View.VISIBLE);
        mBtnTop.setText(strTop);
        mBtnBottom.setText(strBottom);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        mBtnTop.setOnClickListener(this);
        mBtnBottom.setOnClickListener(this);
    }

    public void setCallBack(CallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    @Override
    public void onClick(View v) {

        if(v.getId()==R.id.btn_top){
            dismiss();
            if (mCallBack != null) {
                mCallBack.onClickTop();
            }
        }else if(v.getId()==R.id.btn_bottom){
            dismiss();
            if (mCallBack != null) {
                mCallBack.onClickBottom();
            }
        }else if(v.getId()==R.id.btn_cancel){
            dismiss();
            if (mCallBack != null) {
                mCallBack.onCancel();
            }

        }
    }

    /**
     * At most one of these methods runs per button press, always after dismiss. None runs when the
     * dialog closes by an outside touch or the back key.
     */
    public interface CallBack {
        void onClickTop();

        void onClickBottom();

        void onCancel();
    }
}
