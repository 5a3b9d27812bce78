/*
 * Public-field data holder; its String fields start as empty strings rather than null, while
 * menst_days and the two long time fields start at zero.
 */
package com.alvolix.mode.chat;

public class MenstDataBean {

    public String _id = "";
    public String dates = "";
    public String premenst_goday = "";
    public String premenst_comeday = "";
    public int menst_days ;
    public String menst_goday = "";
    public String menst_comeday = "";
    public String year_month = "";
    public long menst_gotime;
    public String cal_id = "";
    public long menst_cometime;

}
