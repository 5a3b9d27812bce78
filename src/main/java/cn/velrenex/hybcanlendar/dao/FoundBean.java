/*
 * Article summary record with art_ strings for author, image, title, tags and summary, plus an int
 * like count and an int id.
 */
package main.java.cn.velrenex.hybcanlendar.dao;

public class FoundBean {
  public String art_author;
  public String art_img;
  public String art_datetime;
  public String art_title;
  public String art_category;
  public int art_like_count;
  public String friendly_date;
  public String art_tags_name;
  public String art_summary;
  public int id;

  public String art_refer;
}
