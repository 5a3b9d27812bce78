/*
 * Wheel listener for WheelPickerDialog that ignores empty picks and repeats of the current index
 * and stores any new index in selectedIndex. When that index exceeds the wheel's list size, it
 * resets the wheel to its last entry.
 */
package com.alvolix.widget;

import android.text.TextUtils;

class WheelPickerListener implements WheelViewNew.OnSelectListener {
    WheelPickerListener(WheelPickerDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onSelected(int i, String s) {
        if (TextUtils.isEmpty(s)) return;
        if (owner.selectedIndex == i) return;
        owner.selectedIndex = i;
        if (TextUtils.isEmpty(owner.wheelView.getSelectedText())) return;
        int listSize = Integer.valueOf(owner.wheelView.getListSize());
        if (i > listSize)
            owner.wheelView.setDefault(listSize - 1);
    }

    @Override
    public void onScrolled(int i, String s) {

    }

    final WheelPickerDialog owner;
}
