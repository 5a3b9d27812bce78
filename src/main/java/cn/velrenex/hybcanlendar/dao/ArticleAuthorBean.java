/*
 * Public-field holder for an author's uid, avatar and loginname strings.
 */
package main.java.cn.velrenex.hybcanlendar.dao;

public class ArticleAuthorBean {
  public String uid;
  public String avatar;
  public String loginname;
}
