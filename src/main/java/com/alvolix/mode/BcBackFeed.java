package com.alvolix.mode;

/**
 * Answer of the diary save request (opt_update): data is the saved diary's id, data1 the saved
 * diary itself.
 */
public class BcBackFeed extends BaseFeed {

    public String data;

    public Saved data1;

    public String getData() {
        return data;
    }

    /** The saved diary as the server echoes it. */
    public static class Saved {
        public String _id;
    }
}
