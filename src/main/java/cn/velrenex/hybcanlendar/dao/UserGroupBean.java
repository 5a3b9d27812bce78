/*
 * Public-field holder of eight strings for one entry of UserInfoBean's follow_topics list,
 * including a topic_id and a uid.
 */
package main.java.cn.velrenex.hybcanlendar.dao;

public class UserGroupBean {

	public String content;
	public String name;
	public String sub_title;
	public String title;
	public String uid;
	public String avatar;
	public String imgs;
	public String topic_id;
}
