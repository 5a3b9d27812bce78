/*
 * Forwards each tap on a bound view to ArticleDetailedActivity.onClick; ButterKnife's
 * DebouncingOnClickListener base drops rapid repeat taps before doClick runs.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ArticleDetailClickListenerD extends DebouncingOnClickListener {
  final ArticleDetailedActivity$$ViewBinder binder;
  final ArticleDetailedActivity target;
  
  ArticleDetailClickListenerD(ArticleDetailedActivity$$ViewBinder binder, ArticleDetailedActivity target) {
    this.binder = binder;
    this.target = target;
  }
  
  @Override
  public void doClick(View view) {
    this.target.onClick(view);
  }
}
