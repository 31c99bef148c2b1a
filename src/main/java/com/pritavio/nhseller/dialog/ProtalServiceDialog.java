/*
 * Shows a bottom-anchored, full-width consent dialog whose tip text carries two tappable links,
 * each opening a web page in WebViewLoadContentActivity through the hosting BaseActivity. The
 * constructor inflates the layout, binds the views, sizes the window and installs the spanned
 * text. The two buttons and the back key all report through one CallBack, with 0 for cancel or
 * back and 1 for confirm. None of these paths dismisses the dialog, so the callback owner decides
 * what each choice does.
 */
package com.pritavio.nhseller.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.library.activity.BaseActivity;
import com.library.activity.WebViewLoadContentActivity;
import com.library.http.Http;
import com.library.widget.BGButton;
import com.pritavio.nhseller.R;

public class ProtalServiceDialog extends Dialog {

    @BindView(R.id.tv_tip)
    TextView tvTip;

    @BindView(R.id.btn_cancel)
    BGButton btnCancel;

    @BindView(R.id.btn_confirm)
    BGButton btnConfirm;

    private BaseActivity baseActivity;

    /**
     * Must be set through setCallBack before the user can press a button or back, because every
     * path calls it without a null check.
     */
    private CallBack callBack;

    public ProtalServiceDialog(Context context) {
        super(context, R.style.Dialog);

        // The context must be a BaseActivity or this cast throws ClassCastException; the activity
        // supplies the resources and starts the linked pages.
        this.baseActivity = (BaseActivity) context;

        setCanceledOnTouchOutside(false);

        setContentView(R.layout.dialog_protocol_service);

        // Binding has to follow setContentView, since the views are looked up in the inflated
        // content; a missing id throws here.
        ButterKnife.bind(this);

        Window window = getWindow();

        window.setWindowAnimations(R.style.bottom_int_out_dialog_style); //添加动画

        DisplayMetrics display = new DisplayMetrics();

        window.getWindowManager().getDefaultDisplay().getMetrics(display);

        // Stretches the window to the full screen width in pixels while keeping whatever height
        // the window attributes already hold.
        window.setLayout(display.widthPixels, window.getAttributes().height);

        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        tvTip.setText(getClickableSpan());

        // Without LinkMovementMethod the TextView would not route taps to the ClickableSpans.
        tvTip.setMovementMethod(LinkMovementMethod.getInstance());

        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consuming both back events stops the default cancel, so back acts like the
                // cancel button instead of closing the dialog.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // A press sends a down and an up event; only the up counts.
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        callBack.select(0);
                    }

                    return true;
                }

                return false;
            }
        });
    }

    /**
     * Puts two links at fixed character ranges, 128 to 134 and 135 to 141 with exclusive ends, so
     * each covers six characters; these must match where the link words sit in protocol_content,
     * and a shorter string makes setSpan throw IndexOutOfBoundsException.
     */
    private SpannableString getClickableSpan() {
        SpannableString spanStr = new SpannableString(baseActivity.getResources().getString(R.string.protocol_content));

        spanStr.setSpan(new UnderlineSpan(), 128, 134, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Tapping the first range starts WebViewLoadContentActivity with the service protocol
        // title and a URL built on Http.baseUrl, using request code 20001.
        spanStr.setSpan(new ClickableSpan() {
            public void onClick(View view) {
                Bundle bundle = new Bundle();

                bundle.putString("title", baseActivity.getString(R.string.service_protocol));

                bundle.putString("url", Http.baseUrl + "views/forward/6390121552716763138.html");

                baseActivity.startForResult(bundle, 20001, WebViewLoadContentActivity.class);
            }
        }, 128, 134, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The first link is drawn red and the second blue, each over its own underline.
        spanStr.setSpan(new ForegroundColorSpan(Color.RED), 128, 134, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanStr.setSpan(new UnderlineSpan(), 135, 141, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanStr.setSpan(new ClickableSpan() {
            public void onClick(View view) {
                Bundle bundle = new Bundle();

                bundle.putString("title", baseActivity.getString(R.string.securet_protocol));

                bundle.putString("url", Http.baseUrl + "views/forward/6561514397938749441.html");

                baseActivity.startForResult(bundle, 20001, WebViewLoadContentActivity.class);
            }
        }, 135, 141, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanStr.setSpan(new ForegroundColorSpan(Color.BLUE), 135, 141, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanStr;
    }


    /**
     * Cancel reports 0 and confirm reports 1; neither dismisses the dialog.
     */
    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                callBack.select(0);

                break;

            case R.id.btn_confirm:
                callBack.select(1);

                break;
        }
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void select(int type);
    }
}
