/*
 * Compound input field that inflates a layout holding an EditText, a clear icon and a background
 * container. It then applies a hint, text colour and background, taken from XML attributes or from
 * defaults. InputTextWatcher watches typing and ClearTextListener handles the icon; both get this
 * layout.
 */
package main.java.cn.velrenex.hybcanlendar.view.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.velrenex.hybcanlendar.R;

public class EditTextLayout extends LinearLayout {
    private View view;
    private String edit_hint = "";
    private Context context;

    /**
     * These fields are package-private so the listener classes in this package can reach the
     * views.
     */
    EditText input_edit;
    ImageView clear_text;

    private int index_coloc;
    /**
     * Holds a resource id that is applied later by setBackgroundResource, whereas color_text holds
     * an already resolved colour value.
     */
    private int background;
    private int color_text;
    private RelativeLayout rl_background;

    public EditTextLayout(Context context) {
        super(context);
        this.context = context;
        background = R.color.white;
        color_text = context.getResources().getColor(R.color.font_black);
        init();
    }

    public EditTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Indexes 0, 1 and 3 of the EditTextHint styleable give the hint, the text colour and the
        // background; recycle must come after the last read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EditTextHint);
        edit_hint = a.getString(0);
        background = a.getResourceId(3, R.color.white);
        color_text = a.getColor(1, context.getResources().getColor(R.color.font_black));
        a.recycle();
        init();
    }

    private void init() {
        // Inflating with a null root drops the root element's layout_ attributes, so addView gives
        // it this LinearLayout's default params.
        view = LayoutInflater.from(context).inflate(R.layout.edit_text_layout, null);
        input_edit = (EditText) view.findViewById(R.id.input_edit);
        clear_text = (ImageView)view.findViewById(R.id.clear_text);
        rl_background = (RelativeLayout)view.findViewById(R.id.rl_background);
        input_edit.setHint(edit_hint);
        input_edit.setTextColor(color_text);
        rl_background.setBackgroundResource(background);
        input_edit.addTextChangedListener(new InputTextWatcher(this));
        clear_text.setOnClickListener(new ClearTextListener(this));
        addView(view);
    }

    public String getText() {
        return input_edit.getText().toString();
    }

    public void setText(String mString) {
        input_edit.setText(mString);
    }

    public EditText getEditText() {
        return input_edit;
    }
}
