/*
 * Refreshes progressText each time message 1 arrives, which LevelProgressRunnable sends on every
 * step.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.os.Handler;
import android.os.Message;

class LevelHandler extends Handler {

    final MyLevelActivity activity;

    LevelHandler(MyLevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Shows currentLevel minus pendingDays: with a target of 50 and 30 counted so far,
                // the text says 20.
                activity.progressText.setText("升级还需" + (activity.currentLevel - activity.pendingDays) + "活跃天数");
                break;
            default:
                break;
        }
    }
}
