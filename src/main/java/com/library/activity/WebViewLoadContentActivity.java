package com.library.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.library.R;

/**
 * Shows the page at Bundle key "url" under the title at key "title". The title bar's 同意 answers
 * RESULT_OK with the boolean extra "isAgree" = true.
 */
public class WebViewLoadContentActivity extends BaseActivity {

    private String mTitle;
    private String mUrl;
    private WebView mWebView;

    @Override
    protected int getViewId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        mTitle = bundle.getString("title");
        mUrl = bundle.getString("url");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(mTitle);
        mWebView = findViewById(R.id.web_view);
        // Links stay inside this view instead of opening a browser.
        mWebView.setWebViewClient(new WebViewClient());
        if (mUrl != null) {
            mWebView.loadUrl(mUrl);
        }
        mTvRight.setText("同意");
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("isAgree", true);
                finishResult(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
