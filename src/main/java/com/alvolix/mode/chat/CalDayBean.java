/*
 * Plain data holder read and written through public fields, every one of them a String, including
 * dates and ids.
 */
package com.alvolix.mode.chat;

public class CalDayBean {

    public String create_at;
    public String user_id;
    public String _id;
    public String type;
    public String val_id;
    public String val;
    public String record_date;
    public String imgs;
    public String record_id;
    public String record_date_new;
    public String sj_date;

}
