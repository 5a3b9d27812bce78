package main.java.cn.velrenex.hybcanlendar.dao;

/**
 * One post tag of TieZiBiaoQianFeed: the tag's type number sent with a new post, and its name.
 */
public class TieZiBiaoQianBean {
    private int t_type;
    private String name;

    public int getT_type() {
        return t_type;
    }

    public String getName() {
        return name;
    }
}
