/*
 * Runnable that turns off the activity's loading overlay.
 */
package main.java.cn.velrenex.hybcanlendar.ui.base;

class HideOverlayTask implements Runnable {
    private final BaseAppCompatActivity activity;

    HideOverlayTask(BaseAppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Casting null selects the String overload of setLoading.
        activity.setLoading(false, (String) null);
    }
}
