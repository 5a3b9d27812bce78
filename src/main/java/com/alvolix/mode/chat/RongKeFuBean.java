/*
 * BaseFeed response whose data payload is a single string.
 */
package com.alvolix.mode.chat;

import com.alvolix.mode.BaseFeed;

public class RongKeFuBean extends BaseFeed {

    public String data;

}
