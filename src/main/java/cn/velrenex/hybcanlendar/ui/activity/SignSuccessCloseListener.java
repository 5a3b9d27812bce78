/*
 * Click listener that finishes the given SignSuccessActivity, closing that screen from whatever
 * view it is set on.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.view.View;

class SignSuccessCloseListener implements View.OnClickListener {

    SignSuccessActivity activity;

    SignSuccessCloseListener(SignSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
