/*
 * Extends BaseFeed with one UserInfoBean payload in its public data field.
 */
package main.java.cn.velrenex.hybcanlendar.dao;

import com.alvolix.mode.BaseFeed;

public class UserInfoFeed extends BaseFeed {
    public UserInfoBean data;

}
