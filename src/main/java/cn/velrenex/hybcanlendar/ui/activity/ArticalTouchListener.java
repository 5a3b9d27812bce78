/*
 * Touch handler that marks the article as edited, enables the tools and passes -1 to showPanel;
 * the focus listener does the same but disables the tools.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸时关闭面板
 */
class ArticalTouchListener implements View.OnTouchListener {

    final NewAddNewArticalActivity activity;

    ArticalTouchListener( NewAddNewArticalActivity activity ) {
        this.activity = activity;
    }


    @Override
    public boolean onTouch( View v, MotionEvent event ) {
        activity.edited = true;
        activity.setToolsEnabled( true );
        activity.showPanel( -1 );
        // The event is not consumed, so the touched view still handles it normally.
        return false;
    }
}
