package main.java.cn.velrenex.hybcanlendar.ui.activity;

/**
 * Carries one progress report to the UI thread. The four ints reach updateProgress unchanged and in
 * order.
 */
class UploadProgressRunnable
        implements Runnable {
    final UploadCallback owner;
    final int first;
    final int second;
    final int third;
    final int fourth;

    UploadProgressRunnable(UploadCallback callback, int primary, int progressValue, int progessDrawableIndex, int text) {
        owner = callback;
        first = primary;
        second = progressValue;
        third = progessDrawableIndex;
        fourth = text;
    }

    @Override
    public void run() {
        owner.activity.progressDialog.updateProgress(first, second, third, fourth);
    }
}
