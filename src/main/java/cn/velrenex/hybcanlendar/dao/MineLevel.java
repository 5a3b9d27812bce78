package main.java.cn.velrenex.hybcanlendar.dao;

/**
 * The user's points record (api/new/score/userinfo): level, active days and the days still
 * needed for the next level (cha), points, and whether QQ, Weibo and WeChat are bound (1).
 */
public class MineLevel {

    private int level;
    private int days;
    private int cha;
    private int score;
    private int qq;
    private int weibo;
    private int weixin;

    public int getLevel() {
        return level;
    }

    public int getDays() {
        return days;
    }

    public int getCha() {
        return cha;
    }

    public int getScore() {
        return score;
    }

    public int getQq() {
        return qq;
    }

    public int getWeibo() {
        return weibo;
    }

    public int getWeixin() {
        return weixin;
    }
}
