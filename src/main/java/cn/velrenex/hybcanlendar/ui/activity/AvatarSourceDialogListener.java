/*
 * Bottom list dialog that picks the avatar source for MyBasicInfoEditActivity: position 0 opens
 * the camera and position 1 the gallery.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.content.Context;

import main.java.cn.velrenex.hybcanlendar.view.BottomListDialog;

class AvatarSourceDialogListener extends BottomListDialog {
  final MyBasicInfoEditActivity activity;
  
  AvatarSourceDialogListener(MyBasicInfoEditActivity activity, Context context) {
    super(context);
    this.activity = activity;
  }
  
  @Override
  public void onItemSelected(int position) {
    switch (position) {
      case 0:
        this.activity.openCamera();
        break;
      case 1:
        this.activity.openGallery();
        break;
    } 
    // Dismisses the activity's pickerDialog for every position, including positions other than 0
    // and 1, which start nothing.
    this.activity.pickerDialog.dismiss();
  }
}
