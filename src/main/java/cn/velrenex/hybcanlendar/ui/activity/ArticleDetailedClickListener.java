/*
 * Debounced click handler that forwards each accepted click to the activity's onClick method; the
 * binder reference is stored but not read here.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

    class ArticleDetailedClickListener extends DebouncingOnClickListener {
        final ArticleDetailedActivity$$ViewBinder binder;
        final ArticleDetailedActivity target;
        ArticleDetailedClickListener(ArticleDetailedActivity$$ViewBinder binder, ArticleDetailedActivity target) {
            this.binder = binder;
            this.target = target;
        }

        @Override
        public void doClick(View view) {
            // The superclass has already dropped rapid repeat clicks by the time this runs.
            target.onClick(view);
        }
    }
