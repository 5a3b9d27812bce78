/*
 * Runnable that finishes SignSuccessActivity when run, so it can be posted to close the screen
 * later.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

class SignSuccessFinishTask implements Runnable {
    SignSuccessActivity activity;

    SignSuccessFinishTask(SignSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
