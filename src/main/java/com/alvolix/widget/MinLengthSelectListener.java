/*
 * Wheel listener that records a non-empty pick's index in the dialog's secondIndex and sends
 * message 1 to the dialog's handler, which redraws the shortest-length label.
 */
package com.alvolix.widget;

import android.text.TextUtils;

class MinLengthSelectListener implements WheelViewNew.OnSelectListener {
    MinLengthSelectListener(MensesDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onSelected(int i, String s) {
        if (!TextUtils.isEmpty(s)) {
            if (owner.secondIndex != i) {
                owner.secondIndex = i;
            }
            owner.handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onScrolled(int i, String s) {
    }

    final MensesDialog owner;
}
