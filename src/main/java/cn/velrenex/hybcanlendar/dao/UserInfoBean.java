/*
 * Pairs a FriendListBean master_info with the UserGroupBean entries in follow_topics.
 */
package main.java.cn.velrenex.hybcanlendar.dao;

import java.util.List;

public class UserInfoBean {
	public FriendListBean master_info;
	public List<UserGroupBean> follow_topics;

}
