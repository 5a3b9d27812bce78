package main.java.cn.velrenex.hybcanlendar.dao;

/**
 * One row of a record table (DailyChartAdapter): the record date, the day of the cycle, its value
 * or its left / inner / right columns; type 1 is a blank separator row.
 */
public class RecordBc {

    private String record_date;
    private int dayIndex;
    private int type;
    private String val;
    private String left;
    private String nei;
    private String right;

    public String getRecord_date() {
        return record_date;
    }

    public int getDayIndex() {
        return dayIndex;
    }

    public int getType() {
        return type;
    }

    public String getVal() {
        return val;
    }

    public String getLeft() {
        return left;
    }

    public String getNei() {
        return nei;
    }

    public String getRight() {
        return right;
    }
}
