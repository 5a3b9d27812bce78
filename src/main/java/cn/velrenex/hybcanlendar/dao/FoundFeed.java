/*
 * BaseFeed response listing FoundBean entries in data.
 */
package main.java.cn.velrenex.hybcanlendar.dao;

import com.alvolix.mode.BaseFeed;

import java.util.List;

public class FoundFeed extends BaseFeed {
  public List<FoundBean> data;
}
