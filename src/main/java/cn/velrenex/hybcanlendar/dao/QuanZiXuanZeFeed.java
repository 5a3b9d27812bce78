/*
 * Extends BaseFeed with a QuanZiAllBean payload and a list of QuanZiType values, each of which can
 * be passed to that payload's getQuanZiList.
 */
package main.java.cn.velrenex.hybcanlendar.dao;

import com.alvolix.mode.BaseFeed;

import java.util.List;

public class QuanZiXuanZeFeed extends BaseFeed {
	public QuanZiAllBean data;
	public List<QuanZiAllBean.QuanZiType> quanzi_type;
}
