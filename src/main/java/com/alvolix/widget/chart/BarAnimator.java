/*
 * Animates bar heights one step per run: each percentList entry moves 0.02 toward its
 * targetPercentList entry, and the runnable reposts itself after 10 ms while any entry moved.
 */
package com.alvolix.widget.chart;

class BarAnimator implements Runnable {
    final BarView view;

    BarAnimator(BarView view) {
        this.view = view;
    }

    @Override
    public void run() {
        boolean needNewFrame = false;

        // Indexes by the target list's size, so percentList needs at least as many entries; 0.5
        // toward 0.55 goes 0.52, 0.54, then snaps to 0.55.
        for (int i = 0; i < view.targetPercentList.size(); i++) {
            if (view.percentList.get(i) < view.targetPercentList.get(i)) {
                view.percentList.set(i, view.percentList.get(i) + 0.02f);
                needNewFrame = true;
            } else if (view.percentList.get(i) > view.targetPercentList.get(i)) {
                view.percentList.set(i, view.percentList.get(i) - 0.02f);
                needNewFrame = true;
            }

            if (Math.abs(view.targetPercentList.get(i) - view.percentList.get(i)) < 0.02f) {
                view.percentList.set(i, view.targetPercentList.get(i));
            }
        }

        if (needNewFrame) {
            view.postDelayed(this, 10);
        }
        view.invalidate();
    }
}
