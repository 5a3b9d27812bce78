/*
 * BaseFeed response whose data field holds a list of CalDayBean records.
 */
package com.alvolix.mode.chat;

import com.alvolix.mode.BaseFeed;

import java.util.ArrayList;

public class CalDayBeanFeed extends BaseFeed {

    public ArrayList<CalDayBean> data;

}
