/*
 * Extends BaseFeed with one QuanZiBean, a GroupArticleBean list and PaiHangBean members. It also
 * holds two flags and two int counts, which default to false and 0.
 */
package main.java.cn.velrenex.hybcanlendar.dao;

import com.alvolix.mode.BaseFeed;

import java.util.List;

public class QuanZiFeed extends BaseFeed {
	public QuanZiBean quanzi;
	public List<GroupArticleBean> data;
	public List<PaiHangBean> members;
	public boolean is_in;
	public boolean show_huaiyun;
	public int huaiyun_count;
	public int haoyun;

}
