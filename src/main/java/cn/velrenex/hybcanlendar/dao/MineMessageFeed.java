/*
 * Extends BaseFeed with one public MineMessageBean payload holding the unread counters.
 */
package main.java.cn.velrenex.hybcanlendar.dao;

import com.alvolix.mode.BaseFeed;

public class MineMessageFeed extends BaseFeed{
	
	public MineMessageBean data;

}
