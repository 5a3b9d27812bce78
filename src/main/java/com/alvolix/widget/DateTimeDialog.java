/*
 * Bottom-anchored picker made of five wheels for year, month, day, hour and minute. onCreate
 * builds zero-padded string lists, sets each wheel to the current date and time, and attaches
 * listeners that write their selection into the package-visible index fields. Confirm clamps the
 * day to the chosen month's length and passes a single "yyyy-MM-dd HH:mm" string to
 * onDateTimeSelected. Cancel calls onDateTimeCancel. Both buttons then dismiss.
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
import java.util.GregorianCalendar;

public abstract class DateTimeDialog extends BaseDialog2 implements View.OnClickListener {
    private Context context;
    //年
    private ArrayList<String> yearList2 = new ArrayList<>();
    //月
    private ArrayList<String> monthList2 = new ArrayList<>();
    //日
    private ArrayList<String> dayList2 = new ArrayList<>();
    //小时
    private ArrayList<String> hourList = new ArrayList<>();
    //分钟
    private ArrayList<String> minuteList = new ArrayList<>();
    //确认或取消
    private TextView confirmButton,resetButton;
    //标题
    private TextView titleText;
    //五个滚轮
    private WheelViewNew yearWheel;
    private WheelViewNew monthWheel;
    private WheelViewNew dayWheel;
    private WheelViewNew hourWheel;
    private WheelViewNew minuteWheel;
    private String title3;

    /**
     * Placeholders until initDateTimeViews sets them. The five listeners then keep them in step
     * with the wheels.
     */
    int yearIndex2 = 7;
    int monthIndex2 = 7;
    int dayIndex2 = 7;
    int hourIndex = 7;
    int minuteIndex = 7;


    protected DateTimeDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.date_tiem_dialog_layout);
        initDateTimeViews();
    }

    /**
     * Read once when the views are built, so it must be set before the first show.
     */
    public void setDateTimeTitle(String Time){
        this.title3 = Time;
    }

    private void initDateTimeViews() {
        int currentYear = CommonUtils.getYear();
        monthIndex2 = CommonUtils.getMonth() - 1;
        dayIndex2 = CommonUtils.getDay() - 1;
        // The hour and minute lists start at 0, so these values are used as indices without an
        // offset. Month and day lists start at 1, hence the minus 1 above.
        hourIndex = CommonUtils.getHour();
        minuteIndex = CommonUtils.getMinute();
        yearIndex2 = 100;
        // There are 101 years ending with the current one, so index 100, used as the wheel
        // default, is the current year.
        for (int i = currentYear - 100; i <= currentYear; i++) {
            yearList2.add("" + i);
        }
        for (int i = 1; i <= 12; i++) {
            // Padding to two digits lets the list values go straight into the output string. For
            // example, month 3 is stored as "03".
            if (i<10){
                monthList2.add("0"+i);
            }else {
                monthList2.add(""+i);
            }
        }
        for (int i = 1; i <= 31; i++) {
            if (i<10){
                dayList2.add("0"+i);
            }else {
                dayList2.add(""+i);
            }
        }
        // Hours run 00 to 23 and minutes 00 to 59, so index i holds value i.
        for (int i = 0; i <24; i++) {
            if (i<10){
                hourList.add("0"+i);
            }else {
                hourList.add(""+i);
            }
        }
        for (int i = 0; i <60; i++) {
            if (i<10){
                minuteList.add("0"+i);
            }else {
                minuteList.add(""+i);
            }
        }
        confirmButton = (TextView) findViewById(R.id.ok_btn);
        titleText = (TextView) findViewById(R.id.top_context);
        titleText.setText(title3);
        confirmButton.setOnClickListener(this);
        resetButton = (TextView) findViewById(R.id.clear);
        resetButton.setOnClickListener(this);
        resetButton.setText("取消");
        yearWheel = (WheelViewNew) findViewById(R.id.wheelView_year);
        monthWheel = (WheelViewNew)  findViewById(R.id.wheelView_month);
        dayWheel = (WheelViewNew)  findViewById(R.id.wheelView_day);
        hourWheel = (WheelViewNew)  findViewById(R.id.wheelView_hour);
        minuteWheel = (WheelViewNew)  findViewById(R.id.wheelView_min);
        yearWheel.setData(yearList2);
        yearWheel.setDefault(100);
        monthWheel.setData(monthList2);
        monthWheel.setDefault(monthIndex2);
        dayWheel.setData(dayList2);
        dayWheel.setDefault(dayIndex2);
        hourWheel.setData(hourList);
        hourWheel.setDefault(hourIndex);
        minuteWheel.setData(minuteList);
        minuteWheel.setDefault(minuteIndex);
        yearWheel.setOnSelectListener(new DateTimeYearListener(this));
        monthWheel.setOnSelectListener(new DateTimeMonthListener(this));
        dayWheel.setOnSelectListener(new DateTimeDayListener(this));
        hourWheel.setOnSelectListener(new DateTimeHourListener(this));
        minuteWheel.setOnSelectListener(new DateTimeMinuteListener(this));
        Window win = this.getWindow();
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations(R.style.sharedialogstyle);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The cast requires an Activity context; any other context throws ClassCastException when
        // the views are built.
        params.width = CommonUtils.getDialogWidth((Activity) context);
        getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.clear) {
            //取消
            onDateTimeCancel();
            dismiss();
        } else if (id == R.id.ok_btn) {
            //选择日期
            int maxDay = new GregorianCalendar(Integer.parseInt(yearList2.get(yearIndex2)), monthIndex2, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
            // Produces text such as "2023-02-28 09:05". The callback runs before dismiss.
            onDateTimeSelected(yearList2.get(yearIndex2)+"-"+monthList2.get(monthIndex2)+"-"+dayList2.get(Math.min(dayIndex2, maxDay - 1))+" "+hourList.get(hourIndex) +":"+minuteList.get(minuteIndex));
            dismiss();
        }
    }

    public abstract void onDateTimeSelected(String dateTime);

    public abstract void onDateTimeCancel();
}
