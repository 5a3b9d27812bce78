package com.alvolix.util;

import main.java.cn.velrenex.hybcanlendar.util.DataUtil;

/**
 * Text checks of the request and sync code.
 */
public class DateTimeUtils {

    /** Null, empty, or only spaces, tabs and line breaks. */
    public static boolean isBlank(String text) {
        return DataUtil.isBlank(text);
    }
}
