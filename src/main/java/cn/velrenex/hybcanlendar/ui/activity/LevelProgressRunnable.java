/*
 * Animates the level progress bar by counting pendingDays up by one every 20 ms, for count steps.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

/**
 * 进度
 */
class LevelProgressRunnable implements Runnable {

    final MyLevelActivity activity;
    final int count;

    LevelProgressRunnable(MyLevelActivity activity, int count) {
        this.activity = activity;
        this.count = count;
    }

    @Override
    public void run() {
        // Each step sends message 1 so LevelHandler updates the remaining-days text; a count of 30
        // takes about 600 ms.
        for (int i = 0; i < count; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            activity.pendingDays++;
            activity.handler.sendEmptyMessage(1);
            activity.levelProgress.setProgress(activity.pendingDays);
        }
        // Only a final pendingDays of exactly 100 resets the bar to 0.
        if (activity.pendingDays == 100) {
            activity.levelProgress.setProgress(0);
        }
    }

}
