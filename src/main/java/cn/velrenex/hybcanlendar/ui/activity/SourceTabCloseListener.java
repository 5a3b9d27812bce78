/*
 * Click listener that closes the given SourceTabActivity by calling its finish method when the
 * view is tapped.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.view.View;

class SourceTabCloseListener implements View.OnClickListener {
    SourceTabActivity activity;

    SourceTabCloseListener(SourceTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
