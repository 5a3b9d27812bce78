/*
 * WebChromeClient for a ProgressWebView that forwards page titles, drives the view's progress bar
 * and opens a system picker for file inputs. The three openFileChooser overloads serve the
 * single-Uri callback, store it in the owner's mUploadMessage and start the picker with request
 * code 1232. onShowFileChooser serves the Uri-array callback, stores it in mFilePathCallback and
 * uses code 1231. Both callbacks are kept on the owner so that a later activity result can answer
 * them.
 */
package com.alvolix.widget;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class FileChooserChromeClient extends WebChromeClient {

    FileChooserChromeClient(ProgressWebView progressWebView) {
        super();
        owner = progressWebView;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);

        if (owner.webViewCallBack != null) {
            owner.webViewCallBack.onTitleReceived(title);
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // At 100 the bar is hidden, and any lower value shows it again if it was gone, so a new
        // load after a finished one brings the bar back.
        if (newProgress == 100) {
            // 加载完毕
            owner.progressbar.setVisibility(View.GONE);
        } else {
            // 加载中
            if(owner.progressbar.getVisibility() == View.GONE){
                owner.progressbar.setVisibility(View.VISIBLE);
            }
            owner.progressbar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }


    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        owner.mUploadMessage = uploadMsg;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        //选择图片
        owner.mContext.startActivityForResult(
                Intent.createChooser(intent, "Image Chooser"), 1232);
    }

    /**
     * acceptType and capture are not used here, and every overload asks for images only.
     */
    public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
        owner.mUploadMessage = uploadMsg;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        //选择图片
        owner.mContext.startActivityForResult(
                Intent.createChooser(intent, "Image Chooser"), 1232);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
                                String capture) {
        owner.mUploadMessage = uploadMsg;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        //选择图片
        owner.mContext.startActivityForResult(
                Intent.createChooser(intent, "Image Chooser"), 1232);
    }

    // For Android >= 5.0
    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public boolean onShowFileChooser(WebView webView,
                                     ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        // A pending array callback is answered with null before it is replaced, so the earlier
        // request is not left waiting.
        if (owner.mFilePathCallback != null) {
            owner.mFilePathCallback.onReceiveValue(null);
        }
        owner.mFilePathCallback = filePathCallback;

        // The intent is built from the page's chooser params rather than being fixed to images.
        Intent intent = fileChooserParams.createIntent();
        try {
            owner.mContext.startActivityForResult(intent, 1231);
        } catch (ActivityNotFoundException e) {
            // When no app can pick files, the callback is answered with null at once and cleared,
            // so the page can open the chooser again.
            Log.w("No activity found to handle file chooser intent.", e);
            filePathCallback.onReceiveValue(null);
            owner.mFilePathCallback = null;
        }
        // Returning true tells WebView that this client handles the request and will answer the
        // callback.
        return true;
    }

    ProgressWebView owner;
}
