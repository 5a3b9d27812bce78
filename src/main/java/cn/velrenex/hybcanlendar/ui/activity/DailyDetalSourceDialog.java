/*
 * Bottom dialog on DailyDetalActivity whose confirm action opens SourceTabActivity and then
 * dismisses the dialog. Its cancel action does nothing in this class.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.content.Context;
import android.content.Intent;

import main.java.cn.velrenex.hybcanlendar.view.BottomDialogBase;

class DailyDetalSourceDialog extends BottomDialogBase
{

    final DailyDetalActivity activity;

    DailyDetalSourceDialog(DailyDetalActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onConfirm()
    {
        activity.startActivity(new Intent(activity.context, SourceTabActivity.class));
        dismiss();
    }

    @Override
    public void onCancel()
    {
    }
}
