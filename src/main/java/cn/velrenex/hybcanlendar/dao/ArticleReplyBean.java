/*
 * Reply record with its author, a ReferWhoBean reference, content, floor number, dates and imgs.
 */
package main.java.cn.velrenex.hybcanlendar.dao;

public class ArticleReplyBean {
  public String id;
  public int floor_num;
  public ArticleAuthorBean author;
  public String content;
  public ReferWhoBean refer;
  public String friendly_date;
  public String create_at;
  public String imgs;
}
