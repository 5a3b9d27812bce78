/*
 * Runnable that shows a BaseHaoFragment's loading state with the given text and click listener;
 * both are held until run is called.
 */
package main.java.cn.velrenex.hybcanlendar.ui.base;

import android.view.View;

class ShowFragmentOverlayTextTask implements Runnable {
    private final BaseHaoFragment fragment;
    private final String text;
    private final View.OnClickListener listener;

    ShowFragmentOverlayTextTask(BaseHaoFragment fragment, String text, View.OnClickListener listener) {
        this.fragment = fragment;
        this.text = text;
        this.listener = listener;
    }

    @Override
    public void run() {
        fragment.setLoadingStateWithAction(true, text, listener);
    }
}
