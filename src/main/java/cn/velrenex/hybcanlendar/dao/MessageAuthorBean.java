/*
 * Message author reference holding loginname, avatar and uid strings.
 */
package main.java.cn.velrenex.hybcanlendar.dao;

public class MessageAuthorBean {
  public String loginname;
  public String avatar;
  public String uid;
}
