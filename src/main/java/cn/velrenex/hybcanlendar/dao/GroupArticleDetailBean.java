/*
 * Topic detail with the same counters, flags, author and dates as GroupArticleBean, plus content,
 * an imgs string and a replies list of ArticleReplyBean.
 */
package main.java.cn.velrenex.hybcanlendar.dao;

import java.util.List;

public class GroupArticleDetailBean {
  public int reply_count;
  public int visit_count;
  public ArticleAuthorBean author;
  public String tab;
  public boolean top;
  public String update_at;
  public int collect_count;
  public String title;
  public boolean have_img;
  public String id;
  public String last_reply_at;
  public int t_type;
  public String friendly_date;
  public boolean good;
  public String imgs;
  public String author_id;
  public List<ArticleReplyBean> replies;
  public String content;
}
