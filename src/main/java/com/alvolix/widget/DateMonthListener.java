package com.alvolix.widget;

import android.text.TextUtils;

/**
 * Copies the month wheel's selected index into DateDialog.monthIndex for the confirm click; empty
 * items are ignored and scroll events do nothing.
 */
class DateMonthListener implements WheelViewNew.OnSelectListener{
        final DateDialog dialog;

        DateMonthListener(DateDialog dialog){
            this.dialog = dialog;
        }

        @Override
        public void onSelected(int selectedIndex, String item) {
            // An empty item leaves the previous index, and an unchanged index is not rewritten.
            if (!TextUtils.isEmpty(item) && dialog.monthIndex != selectedIndex) {
                dialog.monthIndex = selectedIndex;
            }
        }

        @Override
        public void onScrolled(int position, String item) {

        }
    }
