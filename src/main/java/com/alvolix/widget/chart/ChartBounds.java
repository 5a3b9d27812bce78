/*
 * Mutable holder for left, right, top and bottom edges plus color, radius and line width.
 */
package com.alvolix.widget.chart;

public class ChartBounds {

    public int color;
    public float left;
    public float right;
    public float top;
    public float bottom;
    public float radius;
    public float lineWidth;
}
