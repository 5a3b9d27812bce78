/*
 * Debounced click listener that forwards each click to the article detail activity's onClick
 * method. The view binder reference is only stored and is not read by doClick.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ArticleDetailedClickListener2 extends DebouncingOnClickListener {
    final ArticleDetailedActivity$$ViewBinder binder;
    final ArticleDetailedActivity activity;

    ArticleDetailedClickListener2(ArticleDetailedActivity$$ViewBinder binder, ArticleDetailedActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
