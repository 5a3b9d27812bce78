/*
 * Mutable holder pairing an integer width and height, both starting at zero.
 */
package com.alvolix.widget.chart;

public class ChartSize {

    public int width;
    public int height;

    public ChartSize() {
    }
}
