/*
 * Extends BaseFeed with a public data list of TieZiBiaoQianBean entries.
 */
package main.java.cn.velrenex.hybcanlendar.dao;

import com.alvolix.mode.BaseFeed;

import java.util.List;

public class TieZiBiaoQianFeed extends BaseFeed {

	public List<TieZiBiaoQianBean> data;
}
