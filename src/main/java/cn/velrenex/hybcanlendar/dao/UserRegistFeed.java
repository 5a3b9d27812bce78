/*
 * Extends BaseFeed with one UserRegistBean payload in its public data field.
 */
package main.java.cn.velrenex.hybcanlendar.dao;

import com.alvolix.mode.BaseFeed;

public class UserRegistFeed extends BaseFeed {

	public UserRegistBean data;

}
