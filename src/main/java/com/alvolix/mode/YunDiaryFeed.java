package com.alvolix.mode;

import main.java.cn.velrenex.hybcanlendar.dao.MyDiaryListBean;

/**
 * Answer of the diary detail request (opt_detail): the diary with its text, date and pictures.
 */
public class YunDiaryFeed extends BaseFeed {

    public MyDiaryListBean data;

}
