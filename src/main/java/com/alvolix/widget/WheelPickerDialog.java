/*
 * Bottom-anchored, full-width wheel picker whose subclasses get a 1-based choice through onConfirm
 * or a reset request through initViews. Items come from a constructor, either shared by reference
 * or copied from an array, and setupViews binds them to the wheel during onCreate.
 * WheelPickerListener writes the wheel's current index into selectedIndex, and both confirm
 * buttons read it.
 */
package com.alvolix.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.alvolix.R;
import com.alvolix.util.CommonUtils;

import java.util.ArrayList;

public abstract class WheelPickerDialog extends BaseDialog2 implements android.view.View.OnClickListener
{
    /**
     * showTitle shows the top title bar and hides the bottom one. The list is kept by reference.
     */
    protected WheelPickerDialog(Context context, String title, ArrayList<String> items, boolean showTitle)
    {
        super(context);
        initialIndex = 0;
        selectedIndex = 0;
        showTopTitle = false;
        this.context = context;
        showTopTitle = showTitle;
        this.title = title;
        this.items = items;
    }

    protected WheelPickerDialog(Context context, String title, String as[], boolean showTitle)
    {
        super(context);
        initialIndex = 0;
        selectedIndex = 0;
        showTopTitle = false;
        this.context = context;
        showTopTitle = showTitle;
        this.title = title;
        items = new ArrayList<String>();
        // A null or empty array leaves an empty list, so the wheel shows no entries.
        if(as != null && as.length > 0)
        {
            for(int i = 0; i < as.length; i++)
                items.add(as[i]);

        }
    }

    /**
     * This form leaves title null and the top title bar hidden.
     */
    protected WheelPickerDialog(Context context, ArrayList<String> items)
    {
        super(context);
        initialIndex = 0;
        selectedIndex = 0;
        showTopTitle = false;
        this.context = context;
        this.items = items;
    }

    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_changepage_new);
        setupViews();
    }

    private void setupViews()
    {
        confirmButton = (TextView)findViewById(R.id.edit_ok);
        confirmButton.setOnClickListener(this);
        cancelButton = (TextView)findViewById(R.id.edit_cancle);
        TextView titleView= (TextView)findViewById(R.id.top_context);
        cancelButton.setOnClickListener(this);
        findViewById(R.id.clear).setOnClickListener(this);
        findViewById(R.id.ok_btn).setOnClickListener(this);
        // When this is false, the title visibility set in the layout is kept and no title text is
        // applied.
        if(showTopTitle)
        {
            findViewById(R.id.top_title).setVisibility(View.VISIBLE);
            findViewById(R.id.bottom_title).setVisibility(View.GONE);
            if(!TextUtils.isEmpty(title))
                titleView.setText(title);
        }
        wheelView = (WheelViewNew)findViewById(R.id.wheelView);
        wheelView.setData(items);
        // initialIndex reaches the wheel only here, so setInitialIndex must run before the dialog
        // is first shown if it is to move the starting row.
        wheelView.setDefault(initialIndex);
        wheelView.setOnSelectListener(new WheelPickerListener(this));
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.sharedialogstyle);
        android.view.WindowManager.LayoutParams params = getWindow().getAttributes();
        // The cast requires an Activity context.
        params.width = CommonUtils.getScreenWidth((Activity)context);
        getWindow().setAttributes(params);
    }

    /**
     * Reloads the wheel from the held list, so edits to a list passed by reference can be shown
     * after creation. Before onCreate, wheelView is null and nothing happens.
     */
    public void initWindow()
    {
        if(wheelView != null && items != null)
            wheelView.resetData(items);
    }

    /**
     * Both indexes are set so that confirming without scrolling reports this row:
     * setInitialIndex(4) followed by OK calls onConfirm(5).
     */
    public void setInitialIndex(int i)
    {
        initialIndex = i;
        selectedIndex = i;
    }

    public void onClick(View view)
    {
        int i = view.getId();
        if(i == R.id.edit_ok)
        {
            // The index is shifted to 1-based, so the third row, index 2, confirms as 3.
            onConfirm(selectedIndex + 1);
            dismiss();
        } else
        if(i == R.id.edit_cancle)
        {
            // Cancel and clear behave alike: the subclass resets through initViews and the dialog
            // closes without confirming.
            initViews();
            dismiss();
        } else
        if(i == R.id.clear)
        {
            initViews();
            dismiss();
        } else
        if(i == R.id.ok_btn)
        {
            onConfirm(selectedIndex + 1);
            dismiss();
        }
    }

    public abstract void initViews();

    public abstract void onConfirm(int i);

    WheelViewNew wheelView;
    private TextView confirmButton;
    private TextView cancelButton;
    private ArrayList<String> items;
    private String title;
    private int initialIndex;
    int selectedIndex;
    private boolean showTopTitle;
    private Context context;
}
