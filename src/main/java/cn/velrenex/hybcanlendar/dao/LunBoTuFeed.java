/*
 * BaseFeed response listing LinkBean entries in data.
 */
package main.java.cn.velrenex.hybcanlendar.dao;

import com.alvolix.mode.BaseFeed;

import java.util.List;

public class LunBoTuFeed extends BaseFeed {
   public List<LinkBean> data;
}
