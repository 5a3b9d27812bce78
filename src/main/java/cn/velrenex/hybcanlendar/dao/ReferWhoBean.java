/*
 * Public-field holder with an ArticleAuthorBean author, content, id, an int floor_num and
 * friendly_date.
 */
package main.java.cn.velrenex.hybcanlendar.dao;

public class ReferWhoBean {
  public ArticleAuthorBean author;///< 楼主信息
  public String content;///< 帖子内容
  public String id;///< 该条信息的id
  public int floor_num;
  public String friendly_date;
}
