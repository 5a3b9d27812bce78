/*
 * BaseFeed response holding an ArrayList of DailyListBean in data; getData returns the stored list
 * itself, which is null until set.
 */
package main.java.cn.velrenex.hybcanlendar.dao;

import com.alvolix.mode.BaseFeed;

import java.util.ArrayList;

public class DailyListFeed extends BaseFeed {
    private ArrayList<DailyListBean> data;

    public ArrayList<DailyListBean> getData() {
        return data;
    }

    public void setData(ArrayList<DailyListBean> data) {
        this.data = data;
    }
}
