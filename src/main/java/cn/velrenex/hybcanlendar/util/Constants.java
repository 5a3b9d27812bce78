package main.java.cn.velrenex.hybcanlendar.util;

import com.alvolix.util.ApiPaths;

/**
 * Shared values of the community side, and the flags screens leave for each other.
 */
public class Constants {

    /** Appended to a picture or avatar address: the image service's thumbnail parameters. */
    public static final String ARTICLE_HEADER_TAG = "?x-oss-process=image/resize,m_fill,w_200,h_200/quality,q_90";

    /** The page that offers the app for download, the target of the invite share. */
    public static final String DOWNLOAD_PAGE_URL = ApiPaths.API_HOST + "download";

    /** 1 after an article was posted, until a page has loaded again. */
    public static int newArticlePosted = 0;

    /** 1 after an article was posted, until the group's "all" list has reloaded. */
    public static int newArticlePostedForAll = 0;

    /** Set when the user's profile changed, so the user page reloads on resume. */
    public static boolean isProfileChanged = false;

    /** Set when a group was followed or left, so the group lists reload on resume. */
    public static boolean isGroupFollowChanged = false;

    /** Set until the friend list has loaded once; while set, every resume reloads it. */
    public static boolean isFriendListUnloaded = true;
}
