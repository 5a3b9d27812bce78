/*
 * One of the click handlers that NewAddNewArticalActivity$$ViewBinder builds for
 * NewAddNewArticalActivity; the binder and activity are kept final.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks to NewAddNewArticalActivity.onViewClick. The debouncing base class drops rapid
 * repeat clicks.
 */
class ArticalTagClickListener extends DebouncingOnClickListener {
  final NewAddNewArticalActivity$$ViewBinder binder;
  final NewAddNewArticalActivity activity;

  ArticalTagClickListener(NewAddNewArticalActivity$$ViewBinder binder,
      NewAddNewArticalActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  /**
   * Reached only after the base class accepts the click; the clicked view goes along unchanged, so
   * one handler method covers every bound button.
   */
  @Override
  public void doClick(View view) {
      activity.onViewClick(view);
  }
 }
