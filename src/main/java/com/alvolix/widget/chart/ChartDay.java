/*
 * Mutable per-day data holder: text, note, hint, tooltip, level, highlight flag and a
 * MenstDayType.
 */
package com.alvolix.widget.chart;

import com.alvolix.mode.MenstDayType;

public class ChartDay {

    public String  text;
    public String note;
    public String hint;
    public int level;
    public boolean highlighted;
    public String tooltip;
    public MenstDayType dayType;

    public ChartDay() {
    }
}
