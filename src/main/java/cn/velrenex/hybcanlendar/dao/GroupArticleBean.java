/*
 * Topic list entry with counters for replies, visits, collects and fire, the booleans top, good
 * and have_img, an embedded author plus author_id, and date strings.
 */
package main.java.cn.velrenex.hybcanlendar.dao;

public class GroupArticleBean {
  public int reply_count;
  public int visit_count;
  public ArticleAuthorBean author;
  public String tab;
  public boolean top;
  public String last_reply_at;
  public String update_at;
  public int fire;
  public int floor_num;
  public String title;
  public int collect_count;
  public boolean have_img;
  public String id;
  public int t_type;
  public String t_type_img;
  public String friendly_date;
  public String author_id;
  public boolean good;
}
