/*
 * BaseFeed response whose data payload is one AlertDianBean.
 */
package main.java.cn.velrenex.hybcanlendar.dao;

import com.alvolix.mode.BaseFeed;

public class AlerDianFeed extends BaseFeed {
  public AlertDianBean data;
}
