/*
 * WebViewClient for BaseWebActivity that hides the loading overlay after a good load and shows a
 * retry overlay on errors. It also cancels loads with certificate errors and sends tel: links to
 * the system.
 */
package main.java.cn.velrenex.hybcanlendar.ui.base;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import main.java.cn.velrenex.hybcanlendar.util.Constants;
import main.java.cn.velrenex.hybcanlendar.util.ListUtil;

class WebClient extends WebViewClient {
    final BaseWebActivity activity;

    WebClient(BaseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // After an error, pageLoadOk stays false until a retry listener resets it, so this
        // callback does not hide the error overlay. A good finish also resets
        // Constants.newArticlePosted to 0.
        if (activity.pageLoadOk) {
            Constants.newArticlePosted = 0;
            activity.hideLoading();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        activity.pageLoadOk = false;
        // With no network the plain retry overlay is shown; with network the message asks the user
        // to tap to refresh.
        if (!ListUtil.isNetworkAvailable(activity.context)) {
            activity.showLoadingWithListener(new ReloadPageListener(this));
        } else {
            activity.showLoadingWithAction("连接失败...\n点击刷新试试?", new ReloadOnErrorListener(this));
        }
    }


    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel(); //证书无效时不继续加载
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // tel: links open through an ACTION_VIEW intent, and every other link loads in this same
        // view. Returning true stops the default handling.
        if (url.startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
        } else {
            view.loadUrl(url);
        }
        return true;
    }
}
