/*
 * BaseFeed response whose public data list holds UserGroupBean entries.
 */
package main.java.cn.velrenex.hybcanlendar.dao;

import com.alvolix.mode.BaseFeed;

import java.util.List;

public class DongtaiFeed extends BaseFeed {
   public List<UserGroupBean> data;
}
