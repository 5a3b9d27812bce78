/*
 * Plain holder for three public strings: date, cuoshi and shengliqi.
 */
package com.alvolix.mode.chat;

public class TongFangData {

    public String date;
    public String cuoshi;
    public String shengliqi;

}
