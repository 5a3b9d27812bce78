/*
 * Top-level category with id, name, type and a chlids list of cells.
 */
package main.java.cn.velrenex.hybcanlendar.dao;

import java.util.List;

public class CategoryKindBean {
  public String id;
  public String name;
  public String type;
  public List<CategoryCellBean> chlids;
}
