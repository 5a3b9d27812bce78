/*
 * Response payload that adds a single integer count to BaseFeed.
 */
package com.alvolix.mode.chat;

import com.alvolix.mode.BaseFeed;

public class CalDataSize extends BaseFeed {

    public int count;

}
