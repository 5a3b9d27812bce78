/*
 * Relays WebView page events to the hosting ProgressWebView: page titles go to its callback, load
 * progress drives its progress bar, and file-chooser requests start an activity through its
 * mContext. The newer path keeps the pending Uri[] callback in mFilePathCallback and uses request
 * code 1231. The older image-chooser entry points keep a single-Uri callback in mUploadMessage and
 * use 1232, so the activity's result handling can tell the two apart and answer the right
 * callback.
 */
package main.java.cn.velrenex.hybcanlendar.view;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.alvolix.widget.ProgressWebView;

class ProgressWebChromeClient extends WebChromeClient {
    final ProgressWebView webView;

    ProgressWebChromeClient(ProgressWebView webview) {
        webView = webview;
    }

    @Override
    public void onReceivedTitle(WebView webview, String s) {
        super.onReceivedTitle(webview, s);
        // The title callback is optional; when it is null, titles are dropped.
        if (webView.webViewCallBack != null)
            webView.webViewCallBack.onTitleReceived(s);
    }

    @Override
    public void onProgressChanged(WebView webview, int i) {
        // At 100 the bar is hidden. Below that it is shown again and updated.
        if (i == 100) {
            webView.progressbar.setVisibility(View.GONE);
        } else {
            // Checking for GONE first brings the bar back when a new page starts loading after an
            // earlier one reached 100.
            if (webView.progressbar.getVisibility() == View.GONE)
                webView.progressbar.setVisibility(View.VISIBLE);
            webView.progressbar.setProgress(i);
        }
        super.onProgressChanged(webview, i);
    }


    @Override
    @TargetApi(21)
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        // A request still waiting is answered with null, so it is closed before its callback is
        // overwritten by the new one.
        if (this.webView.mFilePathCallback != null) {
            this.webView.mFilePathCallback.onReceiveValue(null);
        }
        this.webView.mFilePathCallback = filePathCallback;

        Intent intent = fileChooserParams.createIntent();
        try {
            this.webView.mContext.startActivityForResult(intent, 1231);
        } catch (ActivityNotFoundException e) {
            // the callback is answered here, so it must not be answered again later
            this.webView.mFilePathCallback = null;
            Log.w("No activity found to handle file chooser intent.", e);
            filePathCallback.onReceiveValue(null);
        }
        // Returning true tells WebView that this client handles the request and that the callback
        // will be answered, either here or from the activity result.
        return true;
    }

    public void openImageChooser(ValueCallback<Uri> uploadMsg) {
        webView.mUploadMessage = uploadMsg;
        // ACTION_GET_CONTENT with CATEGORY_OPENABLE asks for content that can be opened as a
        // stream, limited to image MIME types and shown through a system chooser.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        webView.mContext.startActivityForResult(Intent.createChooser(i, "Image Chooser"), 1232);
    }


    public void openImageChooser(ValueCallback uploadMsg, String AcceptType) {
        webView.mUploadMessage = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        webView.mContext.startActivityForResult(Intent.createChooser(i, "Image Chooser"), 1232);
    }

    public void openImageChooser(ValueCallback<Uri> uploadMsg, String AcceptType, String capture) {
        webView.mUploadMessage = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        webView.mContext.startActivityForResult(Intent.createChooser(i, "Image Chooser"), 1232);
    }

}
