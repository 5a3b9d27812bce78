package main.java.cn.velrenex.hybcanlendar.dao;

/**
 * One member of a circle's contribution ranking (PaiHangFeed, QuanZiFeed, QuanZiXiangQingBean):
 * who it is, the score and place, and the counts behind the score.
 */
public class PaiHangBean {
    private String uid;
    private String avatar;
    private String name;
    private int score;
    private String sort;
    private int checkin;
    private int topic;
    private int topic_jing;

    public String getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public int getScore() {
        return score;
    }

    public String getSort() {
        return sort;
    }

    public int getCheckin() {
        return checkin;
    }

    public int getTopic() {
        return topic;
    }

    public int getTopic_jing() {
        return topic_jing;
    }
}
