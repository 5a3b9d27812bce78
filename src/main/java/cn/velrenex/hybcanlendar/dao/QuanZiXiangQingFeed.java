/*
 * Extends BaseFeed with a public QuanZiXiangQingBean payload named data.
 */
package main.java.cn.velrenex.hybcanlendar.dao;

import com.alvolix.mode.BaseFeed;

public class QuanZiXiangQingFeed extends BaseFeed {
	public QuanZiXiangQingBean data;

}
