/*
 * Bottom-anchored picker made of three wheels for year, month and day. onCreate fills the string
 * lists and wires each wheel to a listener that writes its index back into the package-visible
 * fields. Confirm reads those indices, clamps the day to the month's length and passes zero-padded
 * strings to onDateSelected. Cancel calls onDateCancel. Both buttons then dismiss.
 */
package com.alvolix.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alvolix.R;
import com.alvolix.util.CommonUtils;

import java.util.ArrayList;
import java.util.Calendar;

public abstract class DateDialog extends BaseDialog2 implements View.OnClickListener{
    private Context context;
    //年
    private ArrayList<String> yearList = new ArrayList<>();
    //月
    private ArrayList<String> monthList = new ArrayList<>();
    //日
    private ArrayList<String> dayList = new ArrayList<>();
    //确认或取消
    private TextView confirmButton,resetButton;
    //标题
    private TextView titleText;
    //三个滚轮
    private WheelViewNew yearWheel;
    private WheelViewNew monthWheel;
    private WheelViewNew dayWheel;
    private String title;

    /**
     * Placeholder values until initViews replaces them from the current date. After that, the
     * three listeners write the wheel selections here.
     */
    int yearIndex = 7;
    int monthIndex = 7;
    int dayIndex = 7;


    protected DateDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.date_dialog_layout);
        initViews();
    }

    /**
     * Read only once, in initViews, so it must be set before the dialog is first shown.
     */
    public void setDateTitle(String title){
        this.title = title;
    }


    private void initViews() {
        int currentYear = CommonUtils.getYear();
        // The lists start at 1, so subtracting 1 turns the month and day numbers into list
        // positions.
        monthIndex = CommonUtils.getMonth() - 1;
        dayIndex = CommonUtils.getDay() - 1;
        // The year list runs from 100 years ago to the current year, 101 entries in all, so index
        // 100 is the current year. For example, 2024 gives 1924 to 2024.
        yearIndex = 100;
        for (int i = currentYear - 100; i <= currentYear; i++) {
            yearList.add("" + i);
        }
        for (int i = 1; i <= 12; i++) {
            monthList.add("" + i);
        }
        // There are always 31 day entries whatever the month. The confirm handler clamps an
        // impossible day.
        for (int i = 1; i <= 31; i++) {
            dayList.add("" + i);
        }
        confirmButton = (TextView) findViewById(R.id.ok_btn);
        titleText = (TextView) findViewById(R.id.top_context);
        titleText.setText(title);
        confirmButton.setOnClickListener(this);
        resetButton = (TextView) findViewById(R.id.clear);
        resetButton.setOnClickListener(this);
        resetButton.setText("取消");
        yearWheel = (WheelViewNew) findViewById(R.id.wheelView_one);
        monthWheel = (WheelViewNew) findViewById(R.id.wheelView_two);
        dayWheel = (WheelViewNew) findViewById(R.id.wheelView_three);
        yearWheel.setData(yearList);
        yearWheel.setDefault(100);
        monthWheel.setData(monthList);
        monthWheel.setDefault(monthIndex);
        dayWheel.setData(dayList);
        dayWheel.setDefault(dayIndex);
        yearWheel.setOnSelectListener(new DateYearListener(this));
        monthWheel.setOnSelectListener(new DateMonthListener(this));
        dayWheel.setOnSelectListener(new DateDayListener(this));
        Window win = this.getWindow();
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations(R.style.sharedialogstyle);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The cast requires the dialog to be built with an Activity context; any other context
        // throws ClassCastException here.
        params.width = CommonUtils.getDialogWidth((Activity) context);
        getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.clear) {
            //取消
            onDateCancel();
            dismiss();
        } else if (id == R.id.ok_btn) {
            //选择日期
            String[] date = new String[3];
            // On confirm, the stored indices are turned back into values.
            String yearStr = yearList.get(yearIndex);
            int month = 0;
            int day = 0;
            // Example: year 2023, month 2 and day 31. The calendar set to 1 Feb 2023 reports a
            // maximum of 28, so day becomes 28. If parsing fails partway, month and day stay 0 or
            // keep whatever was already parsed.
            try {
                month = Integer.parseInt(monthList.get(monthIndex));
                day = Integer.parseInt(dayList.get(dayIndex));
                Calendar cal = Calendar.getInstance();
                cal.clear();
                cal.set(Integer.parseInt(yearStr), month - 1, 1);
                day = Math.min(day, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
            } catch (Exception e) {
            }

            // Values below 10 get a leading zero, for example 2 becomes "02". A day left at 0 by a
            // failed parse becomes "00".
            String monthStr = month < 10 ? "0" + month : monthList.get(monthIndex);
            String dayStr = day < 10 ? "0" + day : "" + day;
            date[0] = yearStr;
            date[1] = monthStr;
            date[2] = dayStr;
            // The array holds year, month and day in that order. The callback runs before dismiss.
            onDateSelected(date);
            dismiss();
        }
    }

    public abstract void onDateSelected(String[] date);

    public abstract void onDateCancel();

}
