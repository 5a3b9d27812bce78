/*
 * Image-load progress listener whose update callback does nothing, so progress values are not
 * shown anywhere.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

class ShowWebImageProgressListener implements ImageLoadingProgressListener {
    ShowWebImageProgressListener(ShowWebImageActivity activity) {

    }

    @Override
    public void onProgressUpdate(String imageUri, View view, int current,
                                 int total) {
    }
}
