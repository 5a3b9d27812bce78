/*
 * Retry handler for CategoryListCallback's offline loading view; a click calls initTitleViews on
 * the category activity again.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    CategoryListCallback outer;

    RetryClickListener(CategoryListCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.activity.initTitleViews();
    }
}
