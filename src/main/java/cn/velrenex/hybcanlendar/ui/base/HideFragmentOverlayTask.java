/*
 * Runnable that turns off a BaseHaoFragment's loading state with no text.
 */
package main.java.cn.velrenex.hybcanlendar.ui.base;

class HideFragmentOverlayTask implements Runnable {
    private final BaseHaoFragment fragment;

    HideFragmentOverlayTask(BaseHaoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Casting null picks the String overload of setLoadingState.
        fragment.setLoadingState(false, (String) null);
    }
}
