/*
 * Plain public-field holder for one score record: a day tag, an int score and three describing
 * strings.
 */
package main.java.cn.velrenex.hybcanlendar.dao;

public class MyVelrenexBean {

	public String day_tag;
	public int score;
	public String score_desc;
	public String score_name;
	public String score_type;

}
