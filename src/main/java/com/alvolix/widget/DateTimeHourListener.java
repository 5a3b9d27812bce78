package com.alvolix.widget;

import android.text.TextUtils;

/**
 * Copies the hour wheel's selected index into DateTimeDialog.hourIndex for the confirm click;
 * empty items are ignored and scroll events do nothing.
 */
class DateTimeHourListener implements WheelViewNew.OnSelectListener{
        final DateTimeDialog dialog;

        DateTimeHourListener(DateTimeDialog dialog){
            this.dialog = dialog;
        }

        @Override
        public void onSelected(int selectedIndex, String item) {
            // Empty items are skipped, and an index equal to the stored one is left as is.
            if (!TextUtils.isEmpty(item) && dialog.hourIndex != selectedIndex) {
                dialog.hourIndex = selectedIndex;
            }
        }

        @Override
        public void onScrolled(int position, String item) {

        }
    }
