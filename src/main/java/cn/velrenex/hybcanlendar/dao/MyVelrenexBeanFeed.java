/*
 * Extends BaseFeed with a public ArrayList of MyVelrenexBean score records as its data.
 */
package main.java.cn.velrenex.hybcanlendar.dao;

import com.alvolix.mode.BaseFeed;

import java.util.ArrayList;

public class MyVelrenexBeanFeed extends BaseFeed {

	public ArrayList<MyVelrenexBean> data;

}
