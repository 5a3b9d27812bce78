/*
 * Click handler for the header's left button that finishes the web activity it was created for.
 */
package main.java.cn.velrenex.hybcanlendar.ui.base;

import android.view.View;

class CloseOnClickListener implements View.OnClickListener {
    private final BaseWebActivity activity;

    CloseOnClickListener(BaseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
