/*
 * A WebView with a horizontal progress bar added as a child, 6 px tall across the top, and a
 * FileChooserChromeClient set as its chrome client. Scroll changes move the bar so it stays at the
 * visible top.
 */
package com.alvolix.widget;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.alvolix.R;

/*
 * 带进度条的web
 */
public class ProgressWebView extends WebView {
    public ProgressBar progressbar;
    public static final int INPUT_FILE_REQUEST_CODE = 1231;
    public static final int FILECHOOSER_RESULTCODE = 1232;
    public ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> mFilePathCallback;
    public String mCameraPhotoPath;

    private WebChromeClient mWebChromeClient = new FileChooserChromeClient(this);
    public Activity mContext;

    @SuppressWarnings("deprecation")
    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The cast requires an Activity context; inflating with any other context throws
        // ClassCastException.
        this.mContext = (Activity) context;
        progressbar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressbar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_color));
        progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(LayoutParams.MATCH_PARENT, 6, 0, 0));
        addView(progressbar);
        setWebChromeClient(mWebChromeClient);
    }

    public WebViewCallBack webViewCallBack;

    public void setCallback(WebViewCallBack webViewCallBack) {
        this.webViewCallBack = webViewCallBack;
    }


    public interface WebViewCallBack {
        void onTitleReceived(String title);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressbar.getLayoutParams();
        // WebView places children in content coordinates, so setting x and y to the scroll offsets
        // keeps the bar over the visible area.
        lp.x = l;
        lp.y = t;
        progressbar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }

}
