package com.alvolix.mode;

/**
 * The answer every server call gets, parsed by Gson: status 1 is success, msg tells why not.
 */
public class BaseFeed {

    public int status;

    public String msg;

}
