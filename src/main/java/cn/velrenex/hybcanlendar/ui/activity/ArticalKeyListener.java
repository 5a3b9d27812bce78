/*
 * Back-key handler for the article screen: it disables the tools, passes -1 to showPanel and hides
 * the keyboard for the view, then consumes the key.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.view.KeyEvent;
import android.view.View;

/**
 * 返回键逻辑
 */
class ArticalKeyListener implements View.OnKeyListener {

    final NewAddNewArticalActivity activity;

    ArticalKeyListener( NewAddNewArticalActivity activity ) {
        this.activity = activity;
    }

    @Override
    public boolean onKey( View v, int keyCode, KeyEvent event ) {
        // Any key other than back returns false, so its default handling still runs.
        boolean handled = false;
        if ( keyCode == KeyEvent.KEYCODE_BACK ) {
            activity.setToolsEnabled( false );
            activity.showPanel( -1 );
            // 隐藏键盘
            activity.hideKeyboard( v );
            handled = true;
        }
        return handled;
    }
}
