/*
 * BaseFeed response whose data is one GroupArticleDetailBean.
 */
package main.java.cn.velrenex.hybcanlendar.dao;

import com.alvolix.mode.BaseFeed;

public class GroupArticleDetailFeed extends BaseFeed {
  public GroupArticleDetailBean data;
}
