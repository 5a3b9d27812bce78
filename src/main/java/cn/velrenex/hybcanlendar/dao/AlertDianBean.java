/*
 * Public-field data holder combining int counters such as alert, qa and count with string fields
 * such as phase and mobile.
 */
package main.java.cn.velrenex.hybcanlendar.dao;

public class AlertDianBean {
  public int mydoctor;
  public String phase;
  public String mobile;
  public int alert;
  public int qa;
  public int usermsg;
  public String alert_msg;
  public int system;
  public int my_qa;
  public int notification;
  public String qa_id;
  public int mynurse;
  public String name;
  public int count;
}
