/*
 * BaseFeed response whose data payload is a single FenXiangBean.
 */
package main.java.cn.velrenex.hybcanlendar.dao;

import com.alvolix.mode.BaseFeed;

public class FenXiangFeed extends BaseFeed {
    public FenXiangBean data;
}
