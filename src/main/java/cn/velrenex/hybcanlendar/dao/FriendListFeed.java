/*
 * BaseFeed response listing FriendListBean entries in data.
 */
package main.java.cn.velrenex.hybcanlendar.dao;

import com.alvolix.mode.BaseFeed;

import java.util.List;

public class FriendListFeed extends BaseFeed {
  public List<FriendListBean> data;
}
