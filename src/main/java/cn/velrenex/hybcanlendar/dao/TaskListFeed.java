/*
 * Extends BaseFeed with a private ArrayList of TaskBean entries. getData returns the stored list
 * itself, so edits by the caller change the feed.
 */
package main.java.cn.velrenex.hybcanlendar.dao;

import com.alvolix.mode.BaseFeed;

import java.util.ArrayList;

public class TaskListFeed extends BaseFeed {

    private ArrayList<TaskBean> data;


    public ArrayList<TaskBean> getData() {
        return data;
    }

    public void setData(ArrayList<TaskBean> data) {
        this.data = data;
    }


}
