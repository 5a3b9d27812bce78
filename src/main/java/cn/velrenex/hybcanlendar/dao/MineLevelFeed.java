/*
 * Extends BaseFeed with a single MineLevel payload that is kept private and reached only through
 * getData and setData.
 */
package main.java.cn.velrenex.hybcanlendar.dao;

import com.alvolix.mode.BaseFeed;

public class MineLevelFeed extends BaseFeed {
	private MineLevel data;

	public MineLevel getData() {
		return data;
	}

	public void setData(MineLevel data) {
		this.data = data;
	}
}
