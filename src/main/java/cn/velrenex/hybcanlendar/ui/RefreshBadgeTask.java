/*
 * Refreshes the main screen's calendar when run, one second after a sync-success event.
 */
package main.java.cn.velrenex.hybcanlendar.ui;

class RefreshBadgeTask implements Runnable {
    final AlvoLixActivity activity;

    RefreshBadgeTask(AlvoLixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run(){
        activity.mainHelper.calendarHelper.refresh();
    }
}
