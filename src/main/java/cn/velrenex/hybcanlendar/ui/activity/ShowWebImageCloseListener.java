/*
 * Click listener that closes ShowWebImageActivity by calling finish on it, whichever view it is
 * attached to.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.view.View;

class ShowWebImageCloseListener implements View.OnClickListener{
    ShowWebImageActivity activity;
    ShowWebImageCloseListener(ShowWebImageActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
       activity.finish();
    }
}
