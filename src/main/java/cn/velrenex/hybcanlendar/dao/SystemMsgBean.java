/*
 * Public-field holder of seven strings for one system message, all null until assigned.
 */
package main.java.cn.velrenex.hybcanlendar.dao;

public class SystemMsgBean {
	public String _id;
	public String friendly_date;
	public String img;
	public String msg;
	public String title;
	public String type;
	public String url;
}
