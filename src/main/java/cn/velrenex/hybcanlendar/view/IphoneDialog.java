/*
 * A two-button confirm dialog: a title plus an OK and a cancel button, whose taps go to the
 * ButtonClickListener given at construction. The button texts start as the stored defaults.
 * setDateTitle and setCancelText replace them and work before or after onCreate, since they store
 * the text and only touch a view once it is bound. onCreate inflates the layout, binds the views
 * and writes the stored title and texts.
 */
package main.java.cn.velrenex.hybcanlendar.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.widget.BaseDialog2;

public class IphoneDialog extends BaseDialog2 {

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_ok)
    TextView tv_ok;
    @Bind(R.id.tv_cancel)
    TextView tv_cancel;

    private String okText = "确定";
    private String cancelText = "取消";

    private ButtonClickListener listener;

    private String title9;

    public IphoneDialog(Context context, String title, ButtonClickListener listener) {
        super(context);
        this.listener = listener;
        this.title9 = title;
    }

    /**
     * Sets the OK button's text, not the title; null or empty input is ignored and the previous
     * text stays.
     */
    public void setDateTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            this.okText = title;
            // Before onCreate the view is not bound yet; the stored okText is applied in onCreate
            // instead.
            if (tv_ok != null) {
                tv_ok.setText(okText);
            }
        }
    }

    public void setCancelText(String title) {
        if (!TextUtils.isEmpty(title)) {
            this.cancelText = title;
            // As with the OK text, an unbound view is skipped and cancelText is written in
            // onCreate.
            if (tv_cancel != null) {
                tv_cancel.setText(cancelText);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_iphone);
        ButterKnife.bind(this);
        // The title is only set here, so it cannot change after the dialog is created.
        tv_title.setText(title9);
        if (!TextUtils.isEmpty(okText)) {
            tv_ok.setText(okText);
        }

        if (!TextUtils.isEmpty(cancelText)) {
            tv_cancel.setText(cancelText);
        }

    }

    /**
     * Dispatches on the clicked view's id; with no listener a tap does nothing. This method does
     * not dismiss the dialog itself.
     */
    @OnClick({R.id.tv_ok, R.id.tv_cancel})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                if (listener != null)
                    listener.onConfirm();
                break;
            case R.id.tv_cancel:
                if (listener != null)
                    listener.onCancel();
                break;
        }
    }

    /**
     * onConfirm is called for the OK button, onCancel for the cancel button.
     */
    public interface ButtonClickListener {
        void onConfirm();

        void onCancel();
    }
}
