/*
 * Keeps the GambleActivity's page state in step with web view events: a load error hides the web
 * view and shows the no-network layout, while a finished page does the reverse. The loading dialog
 * is hidden on every error and on a finish while firstLoad holds.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class GambleWebViewClient extends WebViewClient {

	final GambleActivity activity;

	GambleWebViewClient(GambleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {

		// Once an error has cleared firstLoad, later finished pages leave the no-network layout
		// showing and the web view hidden.
		if (activity.firstLoad) {
			activity.hideLoadingDialogDelayed();
			activity.noNetLayout.setVisibility(View.GONE);
			activity.webView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {

		super.onReceivedError(view, errorCode, description, failingUrl);
		activity.firstLoad = false;
		activity.webView.setVisibility(View.GONE);
		activity.hideLoadingDialogDelayed();
		activity.noNetLayout.setVisibility(View.VISIBLE);
	}

	@Override
    public void onReceivedSslError(WebView view,
                                   SslErrorHandler handler, SslError error) {
        // Every SSL certificate error cancels the load instead of proceeding.
        handler.cancel();
    }
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		return super.shouldOverrideUrlLoading(view, url);
	}
}
