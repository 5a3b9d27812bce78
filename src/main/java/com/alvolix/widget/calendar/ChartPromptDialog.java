package com.alvolix.widget.calendar;

import android.content.Context;
import android.content.Intent;

import com.alvolix.ui.activity.chart.LineActivity;
import com.alvolix.widget.DefaultDialog;

class ChartPromptDialog extends DefaultDialog {
    final RecordItemLayout layout;

    ChartPromptDialog(final RecordItemLayout recordItemLayout, Context context) {
        super(context);
        this.layout = recordItemLayout;
    }

    /**
     * onConfirm starts LineActivity through context2 and then closes the dialog. onCancel below
     * only closes it.
     */
    @Override
    public void onConfirm() {
        context2.startActivity(new Intent(context2, LineActivity.class));
        dismiss();
    }

    @Override
    public void onCancel() {
        dismiss();
    }
}
