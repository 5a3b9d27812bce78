/*
 * Holds one diary list entry. The constructor starts the four String fields as empty strings, so
 * they are not null at creation, while result_imgs stays null until it is set.
 */
package main.java.cn.velrenex.hybcanlendar.dao;

public class MyDiaryListBean {

	public String opt_date;
	public String opt_info;
	public String opt_name;
	public String[] result_imgs;
	public String _id;

	public MyDiaryListBean(){
		opt_date = "";
		opt_info = "";
		opt_name = "";
		_id = "";
	}
}
