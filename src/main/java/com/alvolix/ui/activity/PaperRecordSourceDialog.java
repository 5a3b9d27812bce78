package com.alvolix.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.alvolix.widget.DefaultDialog;

 /**
  * onCancel launches PaperPicSelectActivity and onConfirm launches AutoFCameraActivity. Both
  * pass the same extras and request code 12369.
  */
 class PaperRecordSourceDialog extends DefaultDialog {
    final PaperRecordActivity activity;

    PaperRecordSourceDialog(PaperRecordActivity activity, final Context context) {
        super(context);
        this.activity = activity;
    }


    @Override
    public void onCancel() {
        // Dismisses through activity.dialog, which must refer to this dialog for it to
        // close.
        this.activity.dialog.dismiss();
        Intent intent = new Intent(this.activity, PaperPicSelectActivity.class);
        intent.putExtra("add_shizhi_from_flag", this.activity.addFromFlag);
        intent.putExtra("add_shizhi_day", this.activity.clickDate);
        this.activity.startActivityForResult(intent, 12369);
    }

    @Override
    public void onConfirm() {
        this.activity.dialog.dismiss();
        Intent intent = new Intent(this.activity, AutoFCameraActivity.class);
        intent.putExtra("add_shizhi_from_flag", this.activity.addFromFlag);
        intent.putExtra("add_shizhi_day", this.activity.clickDate);
        this.activity.startActivityForResult(intent, 12369);
    }
}
