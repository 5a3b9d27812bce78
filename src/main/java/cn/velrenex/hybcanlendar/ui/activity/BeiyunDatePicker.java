/*
 * Date dialog for EditUserInfoActivity: a complete three-part selection is joined with dashes,
 * shown in tv_beiyun, and that text is saved under "beiyun_date".
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.content.Context;

import com.alvolix.widget.DateDialog;

import main.java.cn.velrenex.hybcanlendar.util.UserPrefs;

class BeiyunDatePicker extends DateDialog {
  final EditUserInfoActivity activity;

  BeiyunDatePicker(EditUserInfoActivity activity, Context context) {
    super(context);
    this.activity = activity;
  }

  @Override public void onDateSelected(String[] dateString) {
    // A null or non-three-part array is ignored, so neither label nor preference changes; parts a,
    // b, c become "a-b-c".
    if (dateString != null && dateString.length == 3) {
      activity.tv_beiyun.setText(dateString[0] + "-" + dateString[1] + "-" + dateString[2]);
      UserPrefs.putString(activity.context, "beiyun_date", activity.tv_beiyun.getText().toString());
    }
  }

  /**
   * Left empty, so cancelling only closes the dialog.
   */
  @Override public void onDateCancel() {
  }
}
