/*
 * Shows a web page inside the app, reached through its route path. initView wires the WebView
 * before loading, so every page title, the first included, is copied into the title bar. Back
 * presses walk the page history first. The WebView is destroyed before the screen itself.
 */
package ai.syrezo.beauty.module.web;

import ai.syrezo.beauty.R;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.ui.view.title.TitleBarView;

/**
 * 应用内网页：打开 extra "url"，标题取网页标题
 */
@Route(path = "/activity/web.app.activity")
public class WebAppActivity extends FastTitleActivity {

    private WebView mWebView;

    @Override
    public int getContentLayout() {
        return R.layout.activity_web_app;
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mWebView = findViewById(R.id.wv_webApp);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // Any WebViewClient makes link taps load in this WebView instead of leaving the app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                mTitleBar.setTitleMainText(title);
            }
        });
        // The clients are attached before this call so that the first page's title is not missed.
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // Pages go back one at a time, and the screen only closes once no history is left.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // This frees the WebView's resources while the activity is still intact.
        mWebView.destroy();
        super.onDestroy();
    }
}
