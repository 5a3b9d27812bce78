/*
 * BaseFeed response listing CategoryKindBean entries in data.
 */
package main.java.cn.velrenex.hybcanlendar.dao;

import com.alvolix.mode.BaseFeed;

import java.util.List;

public class CategoryListFeed extends BaseFeed{
    public List<CategoryKindBean> data;
}
