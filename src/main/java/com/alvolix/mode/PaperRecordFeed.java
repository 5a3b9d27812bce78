package com.alvolix.mode;

import java.util.ArrayList;

/**
 * Answer of the strip list request (daily_record_list): the strip results of one cycle.
 */
public class PaperRecordFeed extends BaseFeed {

    public ArrayList<PaperRecordBean> data;

}
