/*
 * Message record holding type, topic_id, a MessageAuthorBean author, content, title, floor number,
 * msg, imgs and friendly_date.
 */
package main.java.cn.velrenex.hybcanlendar.dao;

public class LetterBean {
  public String type;
  public String _id;
  public String topic_id;
  public MessageAuthorBean author;
  public String content;
  public String title;
  public int floor_num;
  public String msg;
  public String imgs;
  public String friendly_date;
}
