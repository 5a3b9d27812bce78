package com.alvolix.mode;

/**
 * One row of the all-records table: the texts of its left, center and right column.
 */
public class AllMensesBase {

    public String left;

    public String center;

    public String right;

}
