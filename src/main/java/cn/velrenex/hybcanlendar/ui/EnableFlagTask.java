/*
 * Timer task that, when it runs, sets exitPending to true on the activity it was given.
 */
package main.java.cn.velrenex.hybcanlendar.ui;

import java.util.TimerTask;

class EnableFlagTask extends TimerTask {

    final AlvoLixActivity activity;

    EnableFlagTask(AlvoLixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.exitPending = true;
    }
}
