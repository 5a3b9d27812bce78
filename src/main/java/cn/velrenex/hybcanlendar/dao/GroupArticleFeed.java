/*
 * BaseFeed response with a GroupArticleBean list and an extra haoyun string.
 */
package main.java.cn.velrenex.hybcanlendar.dao;

import com.alvolix.mode.BaseFeed;

import java.util.List;

public class GroupArticleFeed extends BaseFeed{
  public List<GroupArticleBean> data;
  public String haoyun;
}
