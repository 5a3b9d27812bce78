/*
 * Extends BaseFeed with a public data list of SystemMsgBean entries.
 */
package main.java.cn.velrenex.hybcanlendar.dao;

import com.alvolix.mode.BaseFeed;

import java.util.List;

public class SystemMsgFeed extends BaseFeed {
    public List<SystemMsgBean> data;

}
