/*
 * Extends BaseFeed with a public data list of LetterBean entries, which stays null until something
 * assigns it.
 */
package main.java.cn.velrenex.hybcanlendar.dao;

import com.alvolix.mode.BaseFeed;

import java.util.List;

public class MessageFeed extends BaseFeed {

    public List<LetterBean> data;

}
