/*
 * Drives ArticleDetailedActivity's loading, error and content views from WebView page events. An
 * error sets the activity's webLoaded flag to false, and onPageFinished switches to the article
 * only while that flag is still true. So a failed page keeps the no-network layout even though a
 * finish event follows. SSL errors cancel the load.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import main.java.cn.velrenex.hybcanlendar.util.Constants;

class ArticleWebViewClient extends WebViewClient {
    ArticleDetailedActivity activity;

    ArticleWebViewClient(ArticleDetailedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // webLoaded is read from the activity, so it must be true before a load starts for a good
        // page to be shown.
        if (activity.webLoaded) {
            // A good load clears the shared newArticlePosted flag.
            Constants.newArticlePosted = 0;
            activity.loadingImageView.clearAnimation();
            activity.nonet_layout.setVisibility(View.GONE);
            activity.loadingImageView.setVisibility(View.GONE);
            activity.article_webview.setVisibility(View.VISIBLE);
            // The bottom bar stays hidden when articleFrom is 3, the value
            // YiLiaoArticleClickListener passes as article_from.
            if (activity.articleFrom != 3)
                activity.article_bottom_layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        activity.webLoaded = false;
        activity.article_webview.setVisibility(View.GONE);
        activity.loadingImageView.clearAnimation();
        activity.loadingImageView.setVisibility(View.GONE);
        activity.nonet_layout.setVisibility(View.VISIBLE);
        activity.article_bottom_layout.setVisibility(View.GONE);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                   SslError error) {
        // Cancelling makes the WebView abandon the request rather than continue past the
        // certificate error.
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }
}
