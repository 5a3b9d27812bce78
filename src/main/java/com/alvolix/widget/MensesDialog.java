/*
 * Bottom-anchored picker for a day count, with a toggle between one value and a range. The
 * constructor's type selects 1–10 or 1–100 options and the default positions. onCreate builds the
 * lists and attaches listeners to three wheels. The left and right toggle texts switch
 * regularPattern and the visible layout. Confirm sends either one value or a minimum and maximum
 * to onDaysSelected. A range whose minimum exceeds its maximum is rejected with a toast and the
 * dialog stays open.
 */
package com.alvolix.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvolix.R;
import com.alvolix.util.CommonUtils;
import com.alvolix.util.ToastUtil;

import java.util.ArrayList;

public abstract class MensesDialog extends BaseDialog2 implements View.OnClickListener{
    private Context context3;
    /**
     * Package-visible, like the indices and number TextViews below, so the listeners created with
     * this dialog can reach them.
     */
    ArrayList<String> firstList = new ArrayList<>();
    private ArrayList<String> secondList = new ArrayList<>();
    private TextView confirmButton3,clearButton,titleText3,regularLeftText,regularRightText;
    TextView shortNumberText,longNumberText,rateText;
    private LinearLayout regularPatternLayout,hideLayout,showLayout;
    private WheelViewNew wheelOne,wheelTwo,wheelView;
    private String title6;
    /**
     * Placeholders until initMensesViews sets all three from type.
     */
    int firstIndex = 7;
    int secondIndex = 7;
    int thirdIndex = 7;
    /**
     * Handler(Callback) binds to the Looper of the thread that constructs the dialog and throws if
     * that thread has none.
     */
    Handler handler = new Handler(new SelectionHandler(this));
    /**
     * true：开启常规模式 / false：关闭常规模式
     */
    private boolean regularPattern = false;
    /**
     * 为1时选项为1~10，否则为1~100
     */
    private int type;

    /**
     * type is fixed at construction and read in initMensesViews to size the lists.
     */
    protected MensesDialog(Context context,  int type) {
        super(context);
        this.context3 = context;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menses_dialog_layout);
        initMensesViews();
    }

    public void setDateTitle(String title) {
        this.title6 = title;
    }

    private void initMensesViews() {
        int mCounts = 0;
        // type 1 gives options 1–10 with default index 6, which is "7". Any other type gives 1–100
        // with default index 27, which is "28".
        if (type == 1) {
            mCounts = 10;
            firstIndex = 6;
            secondIndex = 6;
            thirdIndex = 6;
        } else {
            mCounts = 100;
            firstIndex = 27;
            secondIndex = 27;
            thirdIndex = 27;
        }
        // Both lists hold the same numbers. One backs the minimum choice and the other the
        // maximum.
        for (int i = 1; i <= mCounts; i++) {
            firstList.add("" + i);
        }
        for (int i = 1; i <= mCounts; i++) {
            secondList.add("" + i);
        }
        confirmButton3 = (TextView) findViewById(R.id.ok_btn);
        shortNumberText = (TextView) findViewById(R.id.short_number);
        longNumberText = (TextView) findViewById(R.id.long_number);
        titleText3 = (TextView) findViewById(R.id.top_context);
        rateText = (TextView) findViewById(R.id.tv_guilv);
        regularLeftText = (TextView) findViewById(R.id.regular_pattern_left);
        regularRightText = (TextView) findViewById(R.id.regular_pattern_right);
        regularPatternLayout = (LinearLayout) findViewById(R.id.regular_pattern_layout);
        hideLayout = (LinearLayout) findViewById(R.id.hide);
        showLayout = (LinearLayout) findViewById(R.id.show);
        titleText3.setText(title6);
        confirmButton3.setOnClickListener(this);
        clearButton = (TextView) findViewById(R.id.clear);
        clearButton.setOnClickListener(this);
        clearButton.setText("取消");
        // All three indices are equal at this point, so both labels and the rate text start on the
        // same value. For example, with type 1 they read 最短：7, 最长：7 and 7天.
        if (type == 1) {
            shortNumberText.setText("最短：" + firstList.get(secondIndex));
            longNumberText.setText("最长：" + secondList.get(secondIndex));
            rateText.setText(firstList.get(firstIndex) + "天");
        } else  {
            shortNumberText.setText("最短：" + firstList.get(thirdIndex));
            longNumberText.setText("最长：" + secondList.get(thirdIndex));
            rateText.setText(firstList.get(firstIndex) + "天");
        }
        findViewById(R.id.regular_pattern_left).setOnClickListener(this);
        findViewById(R.id.regular_pattern_right).setOnClickListener(this);

        wheelView = (WheelViewNew) findViewById(R.id.wheelView);
        wheelTwo = (WheelViewNew) findViewById(R.id.wheelView_two);
        wheelOne = (WheelViewNew) findViewById(R.id.wheelView_one);
        // wheelOne and wheelView share firstList. wheelOne's default is firstIndex, used when
        // single-value mode is confirmed. wheelView and wheelTwo default to secondIndex and
        // thirdIndex, read as minimum and maximum in range mode.
        wheelOne.setData(firstList);
        wheelOne.setDefault(firstIndex);
        wheelView.setData(firstList);
        wheelView.setDefault(secondIndex);
        wheelTwo.setData(secondList);
        wheelTwo.setDefault(thirdIndex);
        wheelOne.setOnSelectListener(new DaysSelectListener(this));
        /**监听滚轮数据改变，改变选择数据*/
        wheelView.setOnSelectListener(new MinLengthSelectListener(this));
        wheelTwo.setOnSelectListener(new MaxLengthSelectListener(this));
        Window win = this.getWindow();
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations(R.style.sharedialogstyle);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = CommonUtils.getDialogWidth((Activity) context3);
        getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.clear) {
            //取消
            onMensesCancel();
            dismiss();
        } else if (id == R.id.ok_btn) {
            String[] day;
            // Range mode. Example: a = 25 and b = 30 give {"25","30"}. Equal values give a single
            // element, and a > b shows a toast and returns without dismissing. If parsing fails, a
            // and b stay 0 and count as equal.
            if (regularPattern) {
                int a = 0, b = 0;
                try {
                    a = Integer.parseInt(firstList.get(secondIndex));
                    b = Integer.parseInt(secondList.get(thirdIndex));
                    if (a > b) {
                        ToastUtil.showToast(context3, "最短天数不能大于最长天数");
                        return;
                    }
                } catch (Exception e) {
                }
                if (a == b) {
                    day = new String[]{firstList.get(secondIndex)};
                } else {
                    day = new String[]{firstList.get(secondIndex), secondList.get(thirdIndex)};
                }

            } else {
                // Single-value mode returns only the wheelOne selection.
                day = new String[]{firstList.get(firstIndex)};
            }
            // The callback runs before dismiss.
            onDaysSelected(day);
            dismiss();
        } else if (id == R.id.regular_pattern_left) {
            // The left text turns range mode off and shows the single-value layout. The right
            // branch below does the opposite. setSelected and the two text colours reflect which
            // side is active.
            regularPattern = false;
            showLayout.setVisibility(View.VISIBLE);
            hideLayout.setVisibility(View.GONE);
            regularPatternLayout.setSelected(false);
            regularRightText.setTextColor(0xFFFF6688);
            regularLeftText.setTextColor(0xFFFFFFFF);
        } else if (id == R.id.regular_pattern_right) {
            regularPattern = true;
            hideLayout.setVisibility(View.VISIBLE);
            showLayout.setVisibility(View.GONE);
            regularPatternLayout.setSelected(true);
            regularRightText.setTextColor(0xFFFFFFFF);
            regularLeftText.setTextColor(0xFFFF6688);
        }
    }

    /**
     * Receives one or two numeric strings, depending on the mode and whether minimum and maximum
     * are equal.
     */
    public abstract void onDaysSelected(String[] date);

    public abstract void onMensesCancel();

}
