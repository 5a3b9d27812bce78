package com.alvolix;

import main.java.cn.velrenex.hybcanlendar.util.Constants;

/**
 * Shared values of the calendar side.
 */
public class AppConstants {

    /** 1 after a test strip was saved or deleted, so the strip list reloads on resume; 0 once loaded. */
    public static int currentIndex = 0;

    /** Appended to an avatar address: the image service's thumbnail parameters. */
    public static String articleHeader = Constants.ARTICLE_HEADER_TAG;
}
