/*
 * Advances every LineDot in each list of drawDotLists one step per run, redraws, and reposts after
 * 30 ms while any dot reports it is not done.
 */
package com.alvolix.widget.chart;

import java.util.ArrayList;

class LineAnimator implements Runnable {

    final LineView view;

    LineAnimator(LineView view) {
        this.view = view;
    }

    @Override
    public void run() {
        boolean done = true;

        for (ArrayList<LineView.LineDot> dotList : view.drawDotLists) {
            for (LineView.LineDot dot : dotList) {
                dot.update();
                if (!dot.isDone()) {
                    done = false;
                }
            }
        }

        if (!done) {
            view.postDelayed(this, 30);
        }
        view.invalidate();
    }
}
