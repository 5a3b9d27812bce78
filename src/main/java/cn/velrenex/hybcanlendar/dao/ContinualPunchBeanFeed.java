/*
 * Extends BaseScoreFeed with lianxu, nextscore and a list of ContinualPunchBean entries.
 */
package main.java.cn.velrenex.hybcanlendar.dao;

import java.util.ArrayList;

public class ContinualPunchBeanFeed extends BaseScoreFeed {
   public int lianxu;
    public int nextscore;
  public ArrayList<ContinualPunchBean> data;
}
