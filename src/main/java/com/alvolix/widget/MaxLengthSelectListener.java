/*
 * Wheel listener that records a non-empty pick's index in the dialog's thirdIndex and sends
 * message 2 to the dialog's handler, which redraws the longest-length label.
 */
package com.alvolix.widget;

import android.text.TextUtils;

class MaxLengthSelectListener implements WheelViewNew.OnSelectListener {
    MaxLengthSelectListener(MensesDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onSelected(int i, String s) {
        if (!TextUtils.isEmpty(s)) {
            if (owner.thirdIndex != i) {
                owner.thirdIndex = i;
            }
            owner.handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void onScrolled(int i, String s) {
    }

    final MensesDialog owner;
}
