/*
 * BaseFeed response with a single topic_id string field.
 */
package main.java.cn.velrenex.hybcanlendar.dao;

import com.alvolix.mode.BaseFeed;

public class AddArticleFeed extends BaseFeed {
  public String topic_id;
}
