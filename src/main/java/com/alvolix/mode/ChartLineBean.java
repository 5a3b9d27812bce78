package com.alvolix.mode;

/**
 * One point of a chart line: x the day of month, y the value, d the date label shown where a month
 * begins.
 */
public class ChartLineBean {

    public String x;

    public String y;

    public String d;

}
