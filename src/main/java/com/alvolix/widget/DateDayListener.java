/*
 * Copies the day wheel's selected index into DateDialog.dayIndex, which the confirm click reads;
 * empty items are ignored and scroll events do nothing.
 */
package com.alvolix.widget;

import android.text.TextUtils;

class DateDayListener implements WheelViewNew.OnSelectListener{
        final DateDialog dialog;

        DateDayListener(DateDialog dialog){
            this.dialog = dialog;
        }

        @Override
        public void onSelected(int selectedIndex, String item) {
            // Only a non-empty item updates the index, so an empty entry leaves the last valid
            // selection.
            if (!TextUtils.isEmpty(item) && dialog.dayIndex != selectedIndex) {
                dialog.dayIndex = selectedIndex;
            }
        }

        @Override
        public void onScrolled(int position, String item) {

        }
    }
