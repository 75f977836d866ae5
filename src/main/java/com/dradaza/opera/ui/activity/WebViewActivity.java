/*
 * Loads the URL passed as an intent extra into a WebView with JavaScript turned on, and copies
 * each page title the WebView receives into the header's title view. enter() builds the intent
 * that carries the URL under the URL key.
 */
package com.dradaza.opera.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dradaza.opera.R;
import com.dradaza.opera.base.BaseActivity;
import com.dradaza.opera.base.BasePresenter;

/**
 * Shows one web page; the header title follows the page title.
 */
public class WebViewActivity extends BaseActivity {

    /**
     * The extra key that enter() writes and initData reads.
     */
    public static final String URL = "url";

    private WebView mWebView;

    public static void enter(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(URL, url);
        context.startActivity(intent);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        initHeaderView("", null);
        mWebView = findViewById(R.id.web_view);
        // With JavaScript off, pages that build their content with scripts would not render.
        mWebView.getSettings().setJavaScriptEnabled(true);
        // links stay inside this page
        mWebView.setWebViewClient(new WebViewClient());
        // The header starts with an empty title and is filled whenever a page reports its title,
        // so it changes as the user follows links.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                ((TextView) findViewById(R.id.tv_title)).setText(title);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // mWebView is set in initView, so that step must run before this one.
        mWebView.loadUrl(getIntent().getStringExtra(URL));
    }
}
