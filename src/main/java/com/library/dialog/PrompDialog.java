/*
 * Shows a prompt dialog with an optional title, an editable text field and two buttons. The
 * constructor inflates the layout, wires both buttons to onClick and fills the views through
 * updateText. The left button only closes the dialog. The right button closes it and hands the
 * field's current text to the registered Callback.
 */
package com.library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.library.R;
import com.library.utils.StringUtil;
import com.library.widget.BGButton;

public class PrompDialog extends Dialog implements View.OnClickListener {

    private Callback mCallback;
    TextView mTvTitle;
    EditText mTvContent;
    BGButton mBtnLeft;
    BGButton mBtnRight;
    LinearLayout mLlBtnRoot;



    public PrompDialog(Context context, CharSequence title, CharSequence content) {
        super(context, R.style.Dialog);
        // Touching outside closes the dialog without going through onClick, so the Callback is not
        // invoked in that case.
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_promp);
        mBtnLeft = findViewById(R.id.btn_left);
        mBtnRight = findViewById(R.id.btn_right);
        mTvTitle = findViewById(R.id.tv_title);
        mTvContent = findViewById(R.id.et_content);
        mBtnLeft.setOnClickListener(this);
        mBtnRight.setOnClickListener(this);
        mLlBtnRoot = findViewById(R.id.ll_btn_root);
        updateText(title, content);
    }

    public void updateText(CharSequence title, CharSequence content){

        // The title must not be null because toString is called on it. An empty title hides the
        // view, and a later non-empty title makes it visible again.
        if (StringUtil.isEmpty(title.toString())){
            mTvTitle.setVisibility(View.GONE);
        }else {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(title);
        }
        // The content goes into an editable field, so the text later returned through the Callback
        // is whatever the user left there.
        mTvContent.setText(content);

    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.btn_left) {
            dismiss();
        } else if (viewId == R.id.btn_right) {
            // The field is read after dismiss, because dismissing hides the window but does not
            // clear the text.
            dismiss();
            if (mCallback != null) {
                mCallback.onClickRightBtn(mTvContent.getText().toString());
            }
        }
    }

    public interface Callback {
        void onClickRightBtn(String content);
    }
}
