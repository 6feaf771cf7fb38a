/*
 * Opens a given link in a WebView. start() puts the URL in the "url" extra, and initView loads it
 * with JavaScript on and the title bar following the page title. Both the back arrow and the back
 * key step through page history before closing. mWebView is filled in by
 * WebViewActivity_ViewBinding and must be bound before initView runs.
 */
package ai.syrezo.beauty.module.web;

import ai.syrezo.beauty.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.ui.view.title.TitleBarView;

/**
 * 打开外部传入的链接（通知或 intent 的 url）
 */
public class WebViewActivity extends FastTitleActivity {

    @BindView(R.id.wv_content)
    WebView mWebView;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        // A context that is not an Activity, such as a service or the application, has no task to
        // add to. Android requires FLAG_ACTIVITY_NEW_TASK there, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        // The arrow goes through onBackPressed, so it also steps back through the pages first.
        titleBar.setLeftTextDrawable(R.drawable.ic_back_black)
                .setOnLeftTextClickListener(v -> onBackPressed());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mWebView.getSettings().setJavaScriptEnabled(true);
        // With a client set, links open here rather than in an outside browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                mTitleBar.setTitleMainText(title);
            }
        });
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // When the history is empty, this falls through to the normal close.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
