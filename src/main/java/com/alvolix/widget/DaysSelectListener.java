/*
 * Wheel listener that records a non-empty pick's index in the dialog's firstIndex and sends
 * message 3 to the dialog's handler, which redraws the rate label.
 */
package com.alvolix.widget;

import android.text.TextUtils;

class DaysSelectListener implements WheelViewNew.OnSelectListener {
    DaysSelectListener(MensesDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onSelected(int i, String s) {
        if (!TextUtils.isEmpty(s)) {
            if (owner.firstIndex != i) {
                owner.firstIndex = i;
            }
            owner.handler.sendEmptyMessage(3);
        }
    }

    @Override
    public void onScrolled(int i, String s) {
    }

    final MensesDialog owner;
}
