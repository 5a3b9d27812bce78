/*
 * Input dialog for temperature records: a confirmed value is saved through insertOrChageData under
 * the key tiwen with the type given at construction, and cancelling clears that type's stored
 * data.
 */
package com.alvolix.widget.calendar;

import android.content.Context;

import com.alvolix.widget.InputDialog;

class TemperatureInputDialog extends InputDialog {
    final RecordItemLayout layout;
    final int itemType;

    TemperatureInputDialog(final RecordItemLayout recordItemLayout, Context context, int first, int second, boolean flag, int type) {
        super(context, first, second, flag);
        this.layout = recordItemLayout;
        this.itemType = type;
    }

    @Override
    public void onInputConfirmed(String value) {
        layout.insertOrChageData(value, itemType, "tiwen");
    }

    @Override
    public void onInputCancelled() {
        layout.clearDBData(itemType);
    }
}
