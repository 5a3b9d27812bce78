package com.alvolix.widget;

import android.text.TextUtils;

/**
 * Copies the year wheel's selected index into DateTimeDialog.yearIndex2, which confirm uses for
 * the output and the day clamp; empty items are ignored and scrolling does nothing.
 */
class DateTimeYearListener implements WheelViewNew.OnSelectListener{
        final DateTimeDialog dialog;

        DateTimeYearListener(DateTimeDialog dialog){
            this.dialog = dialog;
        }

        @Override
        public void onSelected(int selectedIndex, String item) {
            // Empty items are skipped, and an index equal to the stored one is left as is.
            if (!TextUtils.isEmpty(item) && dialog.yearIndex2 != selectedIndex) {
                dialog.yearIndex2 = selectedIndex;
            }
        }

        @Override
        public void onScrolled(int position, String item) {

        }
    }
