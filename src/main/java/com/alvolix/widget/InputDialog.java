/*
 * Builds the temperature picker from the shared date dialog layout, filling the first wheel with
 * 34 to 42 and the second with 00 to 99, and hiding the third. The caller's starting values are
 * checked against those ranges before the wheels are set. A button click joins both wheels' text,
 * hands it to the abstract onInputConfirmed, or calls onInputCancelled, and then always closes the
 * dialog.
 */
package com.alvolix.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alvolix.R;

import java.util.ArrayList;

/**
 * Bottom picker for a basal temperature: one wheel for the whole degrees, one for the two decimal
 * digits a basal thermometer shows. Confirm hands on the value as "36.52"; the left button clears
 * the value when clearable is set, else it cancels.
 */
public abstract class InputDialog extends BaseDialog2 implements View.OnClickListener {

    private static final int MIN_DEGREE = 34;
    private static final int MAX_DEGREE = 42;
    private static final int DEFAULT_DEGREE = 36;

    private final int degree;
    private final int tenth;
    private final boolean clearable;
    private WheelViewNew degreeWheel;
    private WheelViewNew tenthWheel;

    protected InputDialog(Context context, int degree, int tenth, boolean clearable) {
        super(context);
        this.degree = degree;
        this.tenth = tenth;
        this.clearable = clearable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.date_dialog_layout);
        ArrayList<String> degrees = new ArrayList<>();
        for (int i = MIN_DEGREE; i <= MAX_DEGREE; i++) {
            degrees.add("" + i);
        }
        ArrayList<String> tenths = new ArrayList<>();
        for (int i = 0; i <= 99; i++) {
            // Padding to two digits keeps the joined value right: 5 becomes "05", giving "36.05"
            // and not "36.5".
            tenths.add(i < 10 ? "0" + i : "" + i);
        }
        degreeWheel = (WheelViewNew) findViewById(R.id.wheelView_one);
        tenthWheel = (WheelViewNew) findViewById(R.id.wheelView_two);
        findViewById(R.id.wheelView_three).setVisibility(View.GONE);
        degreeWheel.setData(degrees);
        // The wheel index counts from MIN_DEGREE, so 36 maps to index 2; a degree outside 34..42
        // falls back to 36.
        degreeWheel.setDefault((degree >= MIN_DEGREE && degree <= MAX_DEGREE ? degree : DEFAULT_DEGREE) - MIN_DEGREE);
        tenthWheel.setData(tenths);
        tenthWheel.setDefault(tenth >= 0 && tenth <= 99 ? tenth : 0);
        TextView clear = (TextView) findViewById(R.id.clear);
        clear.setText(clearable ? "清除" : "取消");
        clear.setOnClickListener(this);
        findViewById(R.id.ok_btn).setOnClickListener(this);
        ((TextView) findViewById(R.id.top_context)).setText("体温(℃)");
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.sharedialogstyle);
    }

    @Override
    public void onClick(View v) {
        // Any click that is not the confirm button comes from the left button, whatever its label,
        // so the subclass decides there whether to clear or cancel.
        if (v.getId() == R.id.ok_btn) {
            onInputConfirmed(degreeWheel.getSelectedText() + "." + tenthWheel.getSelectedText());
        } else {
            onInputCancelled();
        }
        dismiss();
    }

    public abstract void onInputConfirmed(String value);

    public abstract void onInputCancelled();

}
