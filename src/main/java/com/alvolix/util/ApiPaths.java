package com.alvolix.util;

import android.content.Context;

/**
 * API路径集中管理类
 * 将网络请求的URL路径集中管理
 * 支持路径拼接方法，简化URL动态参数处理
 */
public class ApiPaths {

    // API Base Hosts
    /** Main API host */
    public static final String API_HOST = System.getProperty("hyb.api.host", "https://s.app.example/");
    /** Image host: where an uploaded picture is found, followed by its object key */
    public static final String IMG_HOST = System.getProperty("hyb.img.host", "http://img.photos.example/");
    /** Path host */
    public static final String PATH_HOST = "http://path.app.example/";
    /** Payment service host */
    public static final String PAY_HOST = "http://pay.app.example:8060/pay_web/";
    /** Q service host */
    public static final String Q_HOST = "http://q.app.example/";
    /** App service host (s2) */
    public static final String APP_HOST = "https://s2.app.example/app/";
    /** Web host */
    public static final String WEB_HOST = "http://app.example/";

    // User Module
    /** Check phone number */
    public static final String USER_PHONE_CHECK_PATH = "api/v1/user/phone/check";
    /** Get SMS verification code */
    public static final String USER_SMSCODE_PATH = "api/v1/user/smscode";
    /** User registration */
    public static final String USER_REG_NEW_PATH = "api/v1/user/reg_new";
    /** Get user collection list */
    public static final String USER_COLLECT_LIST_PATH = "api/v1/user/collectList";
    /** Get user topic list */
    public static final String USER_LIST_TOPICS_PATH = "api/v1/user/list_topics";
    /** Get setting data */
    public static final String USER_SETTING_PATH = "api/v1/user/setting";
    /** Update password */
    public static final String USER_UPDATE_PWD_PATH = "api/v1/user/updatePwd";
    /** Submit feedback */
    public static final String USER_FEEDBACK_PATH = "api/v1/user/feedback";
    /** Get visitor record */
    public static final String USER_VISITOR_PATH = "api/v1/user/visitor";
    /** Get user message list (new version) */
    public static final String USER_MSG_LIST_NEW_PATH = "api/v1/user/msgList_new";
    /** Get user message count (new version) */
    public static final String USER_MSG_COUNT_NEW_PATH = "api/v1/user/msgCount_new";
    /** Mark message as read */
    public static final String USER_MSG_READ_PATH = "api/v1/user/msgRead";
    /** Share count */
    public static final String USER_SHARE_PATH = "api/v1/user/share";
    /** Get fans list */
    public static final String USER_REL_FANS_LIST_PATH = "api/v1/user_rel/list/fans";
    /** Get follower list */
    public static final String USER_REL_FOLLOWER_LIST_PATH = "api/v1/user_rel/list/follower";
    /** Get user detail info */
    public static final String USER_REL_DETAIL_PATH = "api/v1/user_rel/detail";
    /** Follow user */
    public static final String USER_REL_CONCERN_ADD_PATH = "api/v1/user_rel/concern/add";
    /** Unfollow user */
    public static final String USER_REL_CONCERN_CANCEL_PATH = "api/v1/user_rel/concern/cancel";
    /** User complaint feedback */
    public static final String USER_REPORT_PATH = "api/v1/user/report";
    /** Get followed hospitals */
    public static final String FOLLOW_USER_PATH = "api/follow/user/";
    /** Follow doctors */
    public static final String USER_DOCTOR_FOLLOW_PATH = "api/v1/user/doctor/follow/";
    /** Follow nurses */
    public static final String USER_NURSE_FOLLOW_PATH = "api/v1/user/nurse/follow/";
    /** Get user dynamics */
    public static final String USER_REL_DONGTAI_PATH = "api/v1/user_rel/dongtai";
    /** User notes */
    public static final String USER_NOTES_PATH = "api/v1/user/notes";
    /** Get diary details */
    public static final String DIARY_DETAIL_PATH = "api/v1/diary/detail/";
    /** Save daily record */
    public static final String DAILY_RECORD_NEW_PATH = "api/new/user_action/daily_record_new";
    /** Get daily record list */
    public static final String DAILY_RECORD_LIST_NEW_PATH = "api/new/user_action/daily_record_list_new";
    /** Get daily record list (old version) */
    public static final String DAILY_RECORD_LIST_PATH = "api/new/user_action/daily_record_list";
    /** Delete daily record */
    public static final String DAILY_RECORD_DELETE_PATH = "api/new/user_action/daily_record_delete";
    /** Save menstrual record */
    public static final String MENST_UPDATE_PATH = "api/new/menst/update";
    /** Get menstrual record list */
    public static final String MENST_LIST_PATH = "api/new/menst/list";
    /** Delete menstrual record */
    public static final String MENST_DELETE_PATH = "api/new/menst/delete";
    /** Save examination record */
    public static final String BINGLI_OPT_UPDATE_PATH = "api/new/bingli/opt_update";
    /** Get examination detail */
    public static final String BINGLI_OPT_DETAIL_PATH = "api/new/bingli/opt_detail";
    /** Data-related */
    public static final String LEVEL_RECORD_PATH = "api/new/level/record";
    /**
     * Daily record count and detail endpoints, followed by the score endpoints. All sit under the
     * api/new prefix and take no path arguments.
     */
    public static final String DAILY_RECORD_COUNT_PATH = "api/new/user_action/daily_record_count";
    public static final String DAILY_RECORD_PATH = "api/new/user_action/daily_record";
    public static final String SCORE_USERINFO_PATH = "api/new/score/userinfo";
    public static final String SCORE_CHECKIN_PATH = "api/new/score/checkin";
    public static final String SCORE_TASK_PATH = "api/new/score/score_task";
    public static final String SCORE_CHECKLIST_PATH = "api/new/score/checklist";
    public static final String SCORE_LIST_PATH = "api/new/score/score_list";
    /** shield */
    public static final String USER_REL_SHIELD_ADD_PATH = "api/v1/user_rel/shield/add";
    /**
     * Counterpart of USER_REL_SHIELD_ADD_PATH. Like it, buildPathUrl passes this path through
     * unchanged.
     */
    public static final String USER_REL_SHIELD_DEL_PATH = "api/v1/user_rel/shield/del";
    /** exchange */
    public static final String GIFT_LIST_PATH = "api/new/gift/list";
    /**
     * Gift detail, exchange and exchange history sit beside GIFT_LIST_PATH under the same
     * api/new/gift prefix.
     */
    public static final String GIFT_DETAIL_PATH = "api/new/gift/detail";
    public static final String GIFT_EXCHANGE_PATH = "api/new/gift/exchange";
    public static final String GIFT_EXCHANGE_RECORD_PATH = "api/new/gift/exchange_record";
    /**
     * System message list for the user. It belongs to the user module despite its place here.
     */
    public static final String USER_SYSTEM_MSG_PATH = "api/v1/user/system_msg";
    /** Circles */
    // Topic list (new version)
    public static final String TOPICS_NEW_PATH = "api/v1/topics_new";
    // Circle options
    public static final String QUANZI_OPTION_PATH = "api/v1/quanzi/option";
    /**get Zone list*/
    public static final String QUANZI_LIST_PATH="api/v1/quanzi/list";
    /**get the ranking*/
    public static final String QUANZI_PAIHANG_PATH="api/v1/quanzi/paihang";
    /** get Zone description information*/
    public static final String QUANZI_INFO_PATH ="api/v1/quanzi/info";
    /** topic type*/
    public static final String TOPIC_T_TYPE_PATH="api/v1/topic/t_type";
    /** consult active link*/
    public static final String FOLLOW_USER_ZIXUN_ACTIVELINK_PATH="api/follow/user/zixun/activelink";
    /** Send topic */
    public static final String TOPIC_CREATE_PATH = "api/v1/topic/create";
    /** Collect / cancel collection */
    public static final String TOPIC_COLLECT_PATH = "api/v1/topic/collect";
    /**
     * Removes a collection made through TOPIC_COLLECT_PATH.
     */
    public static final String TOPIC_DE_COLLECT_PATH = "api/v1/topic/de_collect";
    /** News collect / cancel collection / check collection */
    public static final String NEWS_C_COLLECT_PATH = "api/v1/news/c/collect";
    /**
     * News collect, remove and check endpoints mirror the topic ones under api/v1/news/c.
     */
    public static final String  NEWS_C_DE_COLLECT_PATH="api/v1/news/c/de_collect";
    public static final String NEWS_C_CK_COLLECT_PATH = "api/v1/news/c/ck_collect";
    /**
     * Checks whether the topic is already collected.
     */
    public static final String TOPIC_CK_COLLECT_PATH = "api/v1/topic/ck_collect";
    /** Share topic path */
    public static final String TOPIC_SHARE_PATH = "api/v1/topic/share";
    /** Reply to topic */
    public static final String TOPIC_REPLY_PATH = "api/v1/topic/reply";
    /**
     * Topic search. It has no placeholder, so buildPathUrl only adds the host.
     */
    public static final String TOPIC_SEARCH_PATH = "api/v1/topic/search";
    /** Get topic information */
    public static final String TOPIC_INFO_PATH = "api/v1/topic_info/";
    /** Topic page path */
    public static final String TOPIC_PATH = "topic/";
    // 绑定第三方账号
    public static final String USER_THIRD_BIND_PATH ="api/v1/user/third/bind";
    // delete user message history
    public static final String USER_MESSAGE_DEL_PATH ="api/v1/user/message/del";
    /** Get category */
    public static final String CATEGORYS_PATH = "api/v1/categorys";
    /** News */
    public static final String NEWS_PATH = "api/v1/news/";
    /** Android download */
    public static final String DOWNLOAD_ANDROID_PATH = "api/v1/download/android";
    /** Get the latest version information */
    public static final String LAST_VERSION_ANDROID_PATH = "api/v1/last_version/android";
    /** Get last message count */
    public static final String USER_MSG_COUNT_LAST_PATH = "api/v1/user/msgCount_last";

    /**
     * Construct complete URL with parameters
     *
     * @param path Interface path, such as "api/v1/user/phone/check"
     * @param args Dynamic parameters, in the order of {variable1, variable2, ...}
     * @return Complete URL
     */
    public static String buildUrl(String path, String... args) {
        return buildPathUrl(path, 0, args);
    }

    /**
     * Build the URL and join the parameters
     *
     * @param path Interface Path, Such as "api/v1/user/phone/check"
     * @param urlContext 0: prefix the path with [API_HOST]; any other value: return the path without host
     * @param args   Dynamic parameters, in the order of 1,2,3
     * @return URL
     */
    public static String buildPathUrl(String path, int urlContext, String... args) {
        String url = "";
        // A String switch compares with equals, so only a value equal to one of the constants
        // selects a case. A null path throws NullPointerException. The case constants must keep
        // distinct values, since duplicate labels do not compile.
        switch (path) {
            // Every case below reads args[0], so calling one of these paths with no argument
            // throws ArrayIndexOutOfBoundsException.
            case FOLLOW_USER_PATH:
                // For example, "7" gives "api/follow/user/7/hospital".
                url = FOLLOW_USER_PATH + args[0] + "/hospital";
                break;
            case TOPIC_PATH:
                // This case already adds a query string: "5" gives "topic/5?fromapp=1". Anything
                // appended later must start with "&".
                url = TOPIC_PATH + args[0] + "?fromapp=1";
                break;
            case NEWS_PATH:
                // The constant's trailing slash supplies the separator, so "42" gives
                // "api/v1/news/42".
                url = NEWS_PATH + args[0];
                break;
            case TOPIC_INFO_PATH:
                url = TOPIC_INFO_PATH + args[0];
                break;
            case DIARY_DETAIL_PATH:
                url = DIARY_DETAIL_PATH + args[0];
                break;
            case USER_DOCTOR_FOLLOW_PATH:
                url = USER_DOCTOR_FOLLOW_PATH + args[0];
                break;
            case USER_NURSE_FOLLOW_PATH:
                url = USER_NURSE_FOLLOW_PATH + args[0];
                break;
            default:
                // Paths without a placeholder pass through as given, and any args are ignored.
                url = path;
                break;
        }
        // Only 0 adds the host; any other value returns the relative path. For example, context 1
        // with TOPIC_PATH and "5" gives "topic/5?fromapp=1".
        switch (urlContext) {
            case 0:
                // API_HOST ends in a slash and none of the path constants start with one, so the
                // join has exactly one slash.
                url = API_HOST + url;
                break;
        }
        return url;
    }

    // 拼接app路径并添加access_token
    public static String buildAppUrl(Context context, String path, String... args) {
        String url = "";
        // Always uses APP_HOST and ignores args. The path must not already carry a query string,
        // because one is started on the next line.
        url = APP_HOST + path;
        // With no stored token, the URL ends in "access_token=" with an empty value.
        url += "?access_token=" + UserPrefs.getStringPref(context, UserPrefs.USER_ACCESS_TOKEN, "");
        return url;
    }
}
