/*
 * BaseFeed response whose data is a single DailyDetailBean, read and written through getData and
 * setData.
 */
package main.java.cn.velrenex.hybcanlendar.dao;

import com.alvolix.mode.BaseFeed;

public class DailyDetailFeed extends BaseFeed {

    private DailyDetailBean data;

    public DailyDetailBean getData() {
        return data;
    }

    public void setData(DailyDetailBean data) {
        this.data = data;
    }
}
