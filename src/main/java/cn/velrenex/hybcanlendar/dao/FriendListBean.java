/*
 * Friend list entry; is_concern, is_shield and my_shield are int flags, stored beside the concern
 * and fans counts.
 */
package main.java.cn.velrenex.hybcanlendar.dao;

public class FriendListBean {
  public String uid;
  public String avatar;
  public String level;
  public int is_concern;
  public int concern_count;
  public String hospital_id;
  public int fans_count;
  public String name;
  public int is_shield;
  public int my_shield;
}
