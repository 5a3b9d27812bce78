/*
 * BaseFeed response whose data field holds a list of MenstDataBean entries.
 */
package com.alvolix.mode.chat;

import com.alvolix.mode.BaseFeed;

import java.util.List;

public class MenstDataFeed extends BaseFeed {

    public List<MenstDataBean> data;

}
