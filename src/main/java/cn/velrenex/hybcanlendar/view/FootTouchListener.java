/*
 * Touching the editor collapses the image panel and forces the soft keyboard up.
 */
package main.java.cn.velrenex.hybcanlendar.view;

import android.view.MotionEvent;
import android.view.View;

class FootTouchListener implements View.OnTouchListener {
    final ReplyDialog dialog;

    FootTouchListener(ReplyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        dialog.hideImagePanel();
        dialog.showKeyboard();
        // Returning false lets the EditText still handle the touch, for example to place the
        // cursor.
        return false;
    }
}
