/*
 * Makes the Back key in the editor close the keyboard and emoji panel and dismiss the dialog.
 * Dismissing triggers the draft save.
 */
package main.java.cn.velrenex.hybcanlendar.view;

import android.view.KeyEvent;
import android.view.View;

class FootKeyListener implements View.OnKeyListener {
    final ReplyDialog dialog;

    FootKeyListener(ReplyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean flag = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.closeInputPanel(v);
            dialog.dismiss();
        } else {
            flag = false;
        }
        // Back returns true so the event is consumed. Other keys return false and reach the
        // EditText normally.
        return flag;
    }
}
