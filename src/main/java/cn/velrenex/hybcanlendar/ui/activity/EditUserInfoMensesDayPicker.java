/*
 * Dialog handler for the number of menstrual days, built the same way as the cycle picker. A
 * single pick writes one number to the days, big and small settings. A range pick writes the
 * rounded-up average and the two ends. Null selections and other lengths are ignored.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.content.Context;

import main.java.cn.velrenex.hybcanlendar.util.UserPrefs;

    class EditUserInfoMensesDayPicker extends com.alvolix.widget.MensesDialog {
        final EditUserInfoActivity activity;

        EditUserInfoMensesDayPicker(EditUserInfoActivity activity,
                                    Context context, int layout) {
            super(context, layout);
            this.activity = activity;
        }

        @Override
        public void onDaysSelected(String[] selectDate) {
            if (selectDate != null) {
                switch (selectDate.length) {
                    case 1:
                        // The label changes before parsing, so an unparseable value is shown but
                        // not stored.
                        activity.tv_menses_day.setText(selectDate[0] + "天");

                        // 本地存储
                        try {
                            // All three settings receive the same number when only one value was
                            // picked.
                            UserPrefs.setMenstrualDays(activity.context,
                                Integer.parseInt(selectDate[0]));
                            UserPrefs.setMenstrualDaysBig(activity.context,
                                Integer.parseInt(selectDate[0]));
                            UserPrefs.setMenstrualDaysSmall(activity.context,
                                Integer.parseInt(selectDate[0]));
                        } catch (Exception ex) {

                        }

                        break;
                    case 2:
                        activity.tv_menses_day.setText(selectDate[0] + "-"
                            + selectDate[1] + "天");
                        try {
                            int big = Integer.parseInt(selectDate[0]);
                            int small = Integer.parseInt(selectDate[1]);
                            // For example, 4 and 7 give 11 / 2 = 5.5, which rounds up to 5.5 → 6
                            // and is stored as the days value.
                            int average = (int) Math.ceil((double)(big + small) / 2);

                            UserPrefs.setMenstrualDays(activity.context, average);
                            // The first picked value is stored through setMenstrualDaysSmall and
                            // the second through setMenstrualDaysBig.
                            UserPrefs.setMenstrualDaysSmall(activity.context, big);
                            UserPrefs.setMenstrualDaysBig(activity.context, small);
                        } catch (Exception ex) {
                        }
                        break;
                }

            }
        }

        @Override
        public void onMensesCancel() {
            // Cancel closes the dialog here as well (MensesDialog dismisses it after this call too).
            dismiss();
        }

    }
