/*
 * Notification record with a has_read flag, a floor number, ids for master, reply, author and
 * topic, plus type, msg, url and create_at.
 */
package main.java.cn.velrenex.hybcanlendar.dao;

public class MessageBean {
  public int floor_num;
  public String master_id;
  public boolean has_read;
  public String reply_id;
  public String create_at;
  public String author_id;
  public String type;
  public String _id;
  public String topic_id;
  public String msg;
  public String url;
}
