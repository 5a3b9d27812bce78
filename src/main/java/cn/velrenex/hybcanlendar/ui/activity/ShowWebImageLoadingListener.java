/*
 * Ties one image load to a progress bar. The bar is shown when loading starts and hidden again
 * when the load fails or completes. The activity reference is kept alongside the bar, which is set
 * once in the constructor.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ShowWebImageLoadingListener extends SimpleImageLoadingListener {
    /**
     * Each instance drives only the bar it was given, so separate loads need separate listeners to
     * track their own bars.
     */
    private ProgressBar progressBar;
    private ShowWebImageActivity activity;

    ShowWebImageLoadingListener(ShowWebImageActivity activity, ProgressBar pro) {
        this.activity = activity;
        this.progressBar = pro;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view,
                                FailReason failReason) {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view,
                                  Bitmap loadedImage) {
        progressBar.setVisibility(View.GONE);
    }
}
