/*
 * Click listener that reloads data by calling loadData(0) on the activity held by its
 * HaoYunBaiKeFeedCallback each time the view is clicked.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.view.View;

class ParentControllerClickListener implements View.OnClickListener {
  final HaoYunBaiKeFeedCallback callback;
  
  ParentControllerClickListener(HaoYunBaiKeFeedCallback callback) {
    this.callback = callback;
  }
  
  @Override
  public void onClick(View view) {
    this.callback.activity.loadData(0);
  }
}
