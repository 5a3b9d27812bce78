/*
 * BaseFeed response whose payload is a single int in data.
 */
package main.java.cn.velrenex.hybcanlendar.dao;

import com.alvolix.mode.BaseFeed;

public class ArticleCollectFeed extends BaseFeed{
    public int data;
}
