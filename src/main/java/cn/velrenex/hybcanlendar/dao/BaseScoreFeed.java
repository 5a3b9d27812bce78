/*
 * BaseFeed response that adds an int score; ContinualPunchBeanFeed extends it.
 */
package main.java.cn.velrenex.hybcanlendar.dao;

import com.alvolix.mode.BaseFeed;

public class BaseScoreFeed extends BaseFeed {
  public int score;
}
