/*
 * Touch handler that marks the article as edited, disables the tools and passes -1 to showPanel
 * before the touched view handles the event.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class ArticalFocusTouchListener implements View.OnTouchListener {

    final NewAddNewArticalActivity activity;

    ArticalFocusTouchListener( NewAddNewArticalActivity activity ) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch( View v, MotionEvent event ) {
        activity.edited = true;
        activity.setToolsEnabled( false );
        activity.showPanel( -1 );
        // Returning false leaves the touch unconsumed, so the view still reacts to it.
        return false;
    }
}
