/*
 * Message dialog with an optional title, content, confirm and cancel buttons, and an optional
 * bottom text line. The setters only store values. onCreate applies them once through initViews2,
 * so they must be called before the first show. Clicks go to the abstract onConfirm and onCancel,
 * and the dialog itself does not dismiss on any click.
 */
package com.alvolix.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvolix.R;

public abstract class DefaultDialog extends BaseDialog2 implements View.OnClickListener{

    private LinearLayout titleLayout,bottomLayout2,contentLayout;
    private TextView titleText2,confirmButton,cancelButton,contentText,bottomTextView;

    /**
     * Empty strings mean "not set". initViews2 tests each with TextUtils.isEmpty and then keeps
     * the layout's default text or hides the section.
     */
    private String title2 = "";
    private String content = "";
    private String confirmText = "";
    private String cancelText = "";
    private String bottomMessage = "";
    /**
     * 0 means keep the layout's colour. Because of that, a colour value of 0 cannot be applied.
     */
    private int titleColor;
    private boolean hideCancel;

    //是否保持窗口打开
    private boolean keepOpen = false;

    protected DefaultDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.default_dialog_layout);
        initViews2();
    }

    /**
     * 是否隐藏取消按钮
     */
    public void setHideCancel(boolean hideCancel) {
        this.hideCancel = hideCancel;
    }

    /**
     * Runs only from onCreate, so setter calls made after the dialog was first created do not
     * reach the views.
     */
    private void initViews2() {
        titleText2 = (TextView) findViewById(R.id.title_text);
        titleLayout = (LinearLayout) findViewById(R.id.title_text_layout);
        if (!TextUtils.isEmpty(title2)) {
            titleText2.setText(title2);
            titleLayout.setVisibility(View.VISIBLE);
        } else {
            titleLayout.setVisibility(View.GONE);
        }

        if (titleColor != 0) {
            titleText2.setTextColor(titleColor);
        }

        //消息内容
        contentLayout = (LinearLayout) findViewById(R.id.content_text_layout);
        contentText = (TextView) findViewById(R.id.content_text);
        if (!TextUtils.isEmpty(content)) {
            contentLayout.setVisibility(View.VISIBLE);
            contentText.setText(content);
        } else {
            contentLayout.setVisibility(View.GONE);
        }

        //确认按钮
        confirmButton = (TextView) findViewById(R.id.ok_btn);
        if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        }
        confirmButton.setOnClickListener(this);
        //取消按钮
        cancelButton = (TextView) findViewById(R.id.cancle_btn);
        // The cancel button is hidden but keeps its listener, so it can still be restored later.
        if (hideCancel) {
            cancelButton.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }
        cancelButton.setOnClickListener(this);
        //底部字体消息
        bottomTextView = (TextView) findViewById(R.id.bottom_text);
        bottomLayout2 = (LinearLayout) findViewById(R.id.bottom_layout);
        bottomTextView.setOnClickListener(this);
        // When a bottom message is set, it replaces bottom_layout: the text is shown and
        // bottom_layout is hidden. With no message, both keep their layout-defined visibility.
        if (!TextUtils.isEmpty(bottomMessage)) {
            bottomTextView.setText(bottomMessage);
            bottomTextView.setVisibility(View.VISIBLE);
            bottomLayout2.setVisibility(View.GONE);
        }
    }

    /**
     * 设置标题颜色
     */
    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    /**
     * 设置保持窗口打开
     */
    public void setKeepOpen(boolean keepOpen) {
        this.keepOpen = keepOpen;
    }

    /**
     * 设置标题
     */
    public void setDateTitle(String title2) {
        this.title2 = title2;
    }
    /**
     * 设置内容
     */
    public void setContentText(String content) {
        this.content = content;
    }

    /**
     * 设置确认按钮文本
     */
    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    /**
     * 设置取消按钮文本
     */
    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    /**
     * 设置底部文本
     */
    public void setBottomText(String bottomMessage) {
        this.bottomMessage = bottomMessage;
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        // No branch calls dismiss, so subclasses must close the dialog themselves. Tapping the
        // bottom text counts as confirm.
        if (id == R.id.ok_btn) {
            onConfirm();
        } else if (id == R.id.cancle_btn) {
            onCancel();
        } else if (id == R.id.bottom_text) {
            onConfirm();
        }
    }

    /**
     * Runs when the cancel button is tapped. The dialog stays open.
     */
    public abstract void onCancel();

    public abstract void onConfirm();


}
