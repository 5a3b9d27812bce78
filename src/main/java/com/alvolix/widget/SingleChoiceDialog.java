/*
 * Bottom-anchored, full-width dialog with one wheel of strings, whose subclasses receive either
 * the chosen text or a cancel event. Options arrive through onDateSelected, which must run before
 * the dialog is created, because initWindow fills the wheel only when options is already set.
 * SingleChoiceListener writes the picked index into selectedIndex, and the OK button reads it
 * back.
 */
package com.alvolix.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.alvolix.R;
import com.alvolix.util.CommonUtils;

import java.util.ArrayList;

public abstract class SingleChoiceDialog extends BaseDialog2 implements android.view.View.OnClickListener
{
    public SingleChoiceDialog(Context context)
    {
        super(context);
        items = new ArrayList<String>();
        selectedIndex = 0;
        this.context = context;
    }

    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.menstgo_dialog_layout);
        initWindow();
    }

    private void initWindow()
    {
        wheelView = (WheelViewNew)findViewById(R.id.one_timePicker);
        cancelButton = (TextView)findViewById(R.id.edit_cancle);
        okButton = (TextView)findViewById(R.id.edit_ok);
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        // Only the first entry is preselected here, which matches the starting selectedIndex of 0.
        if(options != null)
        {
            wheelView.setData(items);
            wheelView.setDefault(0);
        }
        Window window = getWindow();
        // The width below is stretched to the full screen width.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.sharedialogstyle);
        android.view.WindowManager.LayoutParams params = getWindow().getAttributes();
        // The cast requires the dialog to be built with an Activity context.
        params.width = CommonUtils.getScreenWidth((Activity)context);
        getWindow().setAttributes(params);
        wheelView.setOnSelectListener(new SingleChoiceListener(this));
    }

    /**
     * Each call appends to items instead of replacing them, so a second call adds its entries
     * after the first set.
     */
    public void onDateSelected(String as[])
    {
        options = as;
        if(as != null && as.length > 0)
        {
            for(int i = 0; i < as.length; i++)
                items.add(as[i]);

        }
    }

    public void setTitle(String s)
    {
        title = s;
    }

    public void onClick(View view)
    {
        int i = view.getId();
        if(i == R.id.edit_ok)
        {
            // The size check sends an empty string when there are no items, so OK on an empty list
            // reports "" instead of indexing past the end.
            if(items != null && items.size() > selectedIndex)
                setDateTitle(items.get(selectedIndex));
            else
                setDateTitle("");
        } else
        if(i == R.id.edit_cancle)
            onCancel("");
    }


    public abstract void setDateTitle(String s);


    public abstract void onCancel(String s);

    WheelViewNew wheelView;
    private TextView cancelButton;
    private TextView okButton;
    private String options[];
    private ArrayList<String> items;
    int selectedIndex;
    private Context context;
    private String title;
}
