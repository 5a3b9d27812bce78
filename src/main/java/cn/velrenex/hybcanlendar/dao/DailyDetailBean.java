/*
 * String-property JavaBean with getters and setters, plus a String array imgs. Numeric-looking
 * values such as ex_score and left_count are kept as strings, and is_ex is a string flag.
 */
package main.java.cn.velrenex.hybcanlendar.dao;

public class DailyDetailBean {

    private String _id;
    /**
     * is_ex is a string, not a boolean, so callers compare its text.
     */
    private String is_ex;
    private String img;
    private String name;
    private String desc;
    private String ex_score;
    /**
     * getImgs returns and setImgs stores this same array reference, so changes made through either
     * are shared.
     */
    private String[] imgs;
    /**
     * left_count is text and must be parsed before it can be compared with a number.
     */
    private String left_count;

    public String getLeft_count() {
        return left_count;
    }

    public void setLeft_count(String left_count) {
        this.left_count = left_count;
    }


    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String[] getImgs() {
        return imgs;
    }

    public void setImgs(String[] imgs) {
        this.imgs = imgs;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getEx_score() {
        return ex_score;
    }

    public void setEx_score(String ex_score) {
        this.ex_score = ex_score;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIs_ex() {
        return is_ex;
    }

    public void setIs_ex(String is_ex) {
        this.is_ex = is_ex;
    }
}
