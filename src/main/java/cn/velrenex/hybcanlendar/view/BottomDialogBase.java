package main.java.cn.velrenex.hybcanlendar.view;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.widget.DefaultDialog;

/**
 * Confirm/cancel dialog anchored at the bottom of the screen, full width, with the share dialog's
 * slide animation. Subclasses act on the buttons in onConfirm and onCancel.
 */
public abstract class BottomDialogBase extends DefaultDialog {

    protected BottomDialogBase(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.sharedialogstyle);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }
}
