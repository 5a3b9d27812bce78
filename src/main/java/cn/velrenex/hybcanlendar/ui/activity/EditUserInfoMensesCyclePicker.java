/*
 * Dialog handler for the menstrual cycle length. It sets the activity's cycle text and stores
 * three preference values: the cycle, a small value and a big value. A single pick stores that
 * number in all three. A range pick stores the rounded-up average and the two picked ends.
 * Selections of any other length are ignored.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.content.Context;

import main.java.cn.velrenex.hybcanlendar.util.UserPrefs;

    class EditUserInfoMensesCyclePicker extends com.alvolix.widget.MensesDialog {
        final EditUserInfoActivity activity;

        EditUserInfoMensesCyclePicker(EditUserInfoActivity activity,
                                      Context context, int layout) {
            super(context, layout);
            this.activity = activity;
        }

        @Override
        public void onDaysSelected(String[] selectDate) {
            // A null selection changes nothing; lengths other than one or two fall through the
            // switch untouched.
            if (selectDate != null) {
                switch (selectDate.length) {
                    case 1:
                        // The label is set before parsing, so a value that fails to parse is still
                        // shown while none of its preferences are saved.
                        activity.tv_menses_zhouqi.setText(selectDate[0] + "天");
                        // 本地存储
                        try {
                            // The same parsed number is written as the cycle, the small value and
                            // the big value, so a single pick means a fixed cycle length.
                            main.java.cn.velrenex.hybcanlendar.util.UserPrefs
                                .setMenstrualCycle(
                                    activity.context,
                                    Integer.parseInt(selectDate[0]));
                            main.java.cn.velrenex.hybcanlendar.util.UserPrefs
                                .setMenstrualCycleSmall(
                                    activity.context,
                                    Integer.parseInt(selectDate[0]));
                            main.java.cn.velrenex.hybcanlendar.util.UserPrefs
                                .setMenstrualCycleBig(
                                    activity.context,
                                    Integer.parseInt(selectDate[0]));
                        } catch (Exception ex) {

                        }

                        break;
                    case 2:
                        activity.tv_menses_zhouqi.setText(selectDate[0] + "-"
                            + selectDate[1] + "天");

                        // If either part fails to parse, the empty catch skips all three saves for
                        // this range.
                        try {
                            int big = Integer.parseInt(selectDate[0]);
                            int small = Integer.parseInt(selectDate[1]);
                            // The average is rounded up, for example 28 and 31 give 59 / 2 = 29.5,
                            // which is stored as 30.
                            int average = (int) Math.ceil((double)(big + small) / 2);

                            UserPrefs.setMenstrualCycle(activity.context, average);
                            // The first picked value is stored through setMenstrualCycleSmall and
                            // the second through setMenstrualCycleBig.
                            UserPrefs.setMenstrualCycleSmall(activity.context, big);
                            UserPrefs.setMenstrualCycleBig(activity.context, small);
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
