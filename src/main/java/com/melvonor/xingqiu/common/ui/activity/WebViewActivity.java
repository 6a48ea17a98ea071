package com.melvonor.xingqiu.common.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvonor.xingqiu.R;

/**
 * Plain web page (the user agreement and privacy policy of the protocol dialog): the extra "title"
 * in the title bar and the extra "url" loaded in the platform WebView.
 */
public class WebViewActivity extends BaseActivity {
    @BindView(R.id.tv_titlebar_title)
    TextView tvTitleBarTitle;
    @BindView(R.id.wv_webview)
    WebView webView;

    @Override
    protected int getMLayoutRes() {
        return R.layout.activity_web_view;
    }

    @Override
    public void onContentReady(Bundle savedInstanceState) {
        super.onContentReady(savedInstanceState);
        tvTitleBarTitle.setText("" + getIntent().getStringExtra("title"));
        // Links on the page open in this view rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl("" + getIntent().getStringExtra("url"));
    }

    @OnClick(R.id.iv_titlebar_back)
    public void onClick(View view) {
        finish();
    }
}
