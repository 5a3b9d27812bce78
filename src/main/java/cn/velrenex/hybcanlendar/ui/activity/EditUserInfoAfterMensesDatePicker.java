/*
 * Date dialog that shows a picked date in the activity's after-menses text view and saves that
 * same text to preferences as the pre-menstrual value; cancelling does nothing.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.content.Context;

    class EditUserInfoAfterMensesDatePicker extends com.alvolix.widget.DateDialog {
        final EditUserInfoActivity activity;

        EditUserInfoAfterMensesDatePicker(EditUserInfoActivity activity,
                                          Context context) {
            super(context);
            this.activity = activity;
        }

        @Override
        public void onDateSelected(String[] selectDate) {
            // Only a three-part selection is used; null or any other length leaves both the view
            // and preferences unchanged. Parts are joined with hyphens in array order, with no
            // padding added.
            if (selectDate != null && selectDate.length == 3) {
                activity.tv_after_menses.setText(selectDate[0] + "-"
                    + selectDate[1] + "-" + selectDate[2]);
                // The text is read back from the view, so the saved value always matches what is
                // displayed.
                com.alvolix.util.UserPrefs.setPreMenstrual(activity.context,
                    activity.tv_after_menses.getText().toString());
            }
        }

        @Override
        public void onDateCancel() {

        }

    }
