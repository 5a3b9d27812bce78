/*
 * Retry handler for a load that failed while the network was unavailable.
 */
package main.java.cn.velrenex.hybcanlendar.ui.base;

import android.view.View;

class ReloadPageListener implements View.OnClickListener {
    private final WebClient outer;

    ReloadPageListener(WebClient outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.activity.showLoadingNoText();
        // This must be set before reload so that onPageFinished hides the overlay after a
        // successful load.
        outer.activity.pageLoadOk = true;
        outer.activity.pwv_WebView.reload();
    }
}
