/*
 * Runnable that puts a BaseHaoFragment into its retry state and hands over the click listener for
 * the retry action.
 */
package main.java.cn.velrenex.hybcanlendar.ui.base;

import android.view.View;

class ShowFragmentOverlayListenerTask implements Runnable {
    private final BaseHaoFragment fragment;
    private final View.OnClickListener listener;

    ShowFragmentOverlayListenerTask(BaseHaoFragment fragment, View.OnClickListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public void run() {
        fragment.setRetryState(true, listener);
    }
}
