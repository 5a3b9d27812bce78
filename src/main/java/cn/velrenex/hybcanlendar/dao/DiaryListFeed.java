/*
 * BaseFeed response whose public data list holds MyDiaryListBean entries.
 */
package main.java.cn.velrenex.hybcanlendar.dao;

import com.alvolix.mode.BaseFeed;

import java.util.ArrayList;

public class DiaryListFeed extends BaseFeed {
    public ArrayList<MyDiaryListBean> data;
}
