package com.alvolix.widget;

import android.text.TextUtils;

/**
 * Copies the minute wheel's selected index into DateTimeDialog.minuteIndex for the confirm click;
 * empty items are ignored and scroll events do nothing.
 */
class DateTimeMinuteListener implements WheelViewNew.OnSelectListener{
        final DateTimeDialog dialog;

        DateTimeMinuteListener(DateTimeDialog dialog){
            this.dialog = dialog;
        }

        @Override
        public void onSelected(int selectedIndex, String item) {
            // Empty items are skipped, and an index equal to the stored one is left as is.
            if (!TextUtils.isEmpty(item) && dialog.minuteIndex != selectedIndex) {
                dialog.minuteIndex = selectedIndex;
            }
        }

        @Override
        public void onScrolled(int position, String item) {

        }
    }
