/*
 * Category tree node; chlids nests further CategoryCellBean entries to any depth.
 */
package main.java.cn.velrenex.hybcanlendar.dao;

import java.util.List;

public class CategoryCellBean {
  public String id;
  public String name;
  public String val;
  public String type;
  public List<CategoryCellBean> chlids;
  public String content;
}
