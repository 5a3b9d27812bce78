/*
 * Drives HelpActivity's help page. A finished load shows the WebView and hides the no-network
 * layout, while a load error hides the WebView and shows that layout; both hide the loading view.
 * The shared shouldLoad flag decides which view stays visible.
 */
package com.alvolix.ui.activity;

import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class HelpWebViewClient extends WebViewClient {
    final HelpActivity activity;

    HelpWebViewClient(final HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (this.activity.shouldLoad) {
            this.activity.hideLoading();
            this.activity.noNetLayout.setVisibility(View.GONE);
            this.activity.webView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Clearing shouldLoad stops the onPageFinished that follows a failed load from bringing
        // the WebView back. Nothing here sets it true again.
        this.activity.shouldLoad = false;
        this.activity.webView.setVisibility(View.GONE);
        this.activity.hideLoading();
        this.activity.noNetLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Any certificate error aborts that load.
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }
}
