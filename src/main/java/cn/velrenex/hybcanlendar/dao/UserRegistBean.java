/*
 * Public-field holder of an accessToken, avatar, nickname, uid, type, an int third that defaults
 * to 0, and a nested OrientationBean.
 */
package main.java.cn.velrenex.hybcanlendar.dao;

public class UserRegistBean {

	public String accessToken;
	public String avatar;
	public String nickname;
	public String uid;
	public String type;
	public int third;
	public OrientationBean orientation;
}
