package main.java.cn.velrenex.hybcanlendar.dao;

/**
 * One gift of the gift center's list (api/new/gift/list). Type "1" is a lottery page opened from
 * url; other gifts are exchanged for ex_score points.
 */
public class DailyListBean {

    private String id;
    private String name;
    private String img;
    private String ex_score;
    private String type;
    private String url;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getEx_score() {
        return ex_score;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
