/*
 * Extends BaseFeed with a reply_id string and an int isAct, which is 0 when unset.
 */
package main.java.cn.velrenex.hybcanlendar.dao;

import com.alvolix.mode.BaseFeed;

public class ReplyFeed extends BaseFeed {
	public String reply_id;
	public int isAct;
}
