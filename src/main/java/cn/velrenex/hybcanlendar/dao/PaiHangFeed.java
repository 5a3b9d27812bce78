/*
 * Extends BaseFeed with a single PaiHangBean named my alongside a top_list of PaiHangBean entries.
 */
package main.java.cn.velrenex.hybcanlendar.dao;

import com.alvolix.mode.BaseFeed;

import java.util.List;

public class PaiHangFeed extends BaseFeed {

    public PaiHangBean my;
    public List<PaiHangBean> top_list;
}
