package main.java.cn.velrenex.hybcanlendar.util;

import java.text.SimpleDateFormat;

/**
 * One "yyyy-MM-dd" format per thread, since SimpleDateFormat is not thread-safe.
 */
class DateFormatFactory extends ThreadLocal<SimpleDateFormat> {

    @Override
    protected SimpleDateFormat initialValue() {
        return new SimpleDateFormat("yyyy-MM-dd");
    }
}
