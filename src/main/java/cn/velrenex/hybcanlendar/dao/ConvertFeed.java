/*
 * BaseFeed response whose data list of Convert records is read and written through getData and
 * setData; it is null until set.
 */
package main.java.cn.velrenex.hybcanlendar.dao;

import com.alvolix.mode.BaseFeed;

import java.util.ArrayList;

public class ConvertFeed extends BaseFeed {

    private ArrayList<Convert> data;

    public ArrayList<Convert> getData() {
        return data;
    }

    public void setData(ArrayList<Convert> data) {
        this.data = data;
    }
}
