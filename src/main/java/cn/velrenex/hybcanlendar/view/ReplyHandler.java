/*
 * Opens one of ReplyDialog's panels when a delayed message arrives. ReplyDialog posts these 100 ms
 * after hiding the keyboard.
 */
package main.java.cn.velrenex.hybcanlendar.view;

import android.os.Handler;
import android.os.Message;

class ReplyHandler extends Handler {
    final ReplyDialog dialog;

    ReplyHandler(ReplyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 1 is ReplyDialog's MSG_SHOW_FACES value, used in toggleKeyboard.
            case 1:
                dialog.showFacePanel();
                break;
            case ReplyDialog.MSG_SHOW_IMAGES:
                dialog.showImagePanel();
                return;
            default:
                break;
        }
    }
}
