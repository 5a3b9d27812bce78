/*
 * Link record with image, link, title, type, _id and an int is_show flag.
 */
package main.java.cn.velrenex.hybcanlendar.dao;

public class LinkBean {
    public String img;
    public int is_show;
    public String link;
    public String _id;
    public String title;
    public String type;

    /**
     * Leaves every string null and is_show at 0.
     */
    public LinkBean() {

    }

    /**
     * The parameter order differs from the field order: _id comes first, then img, is_show, link,
     * title and type.
     */
    public LinkBean(String _id, String img, int is_show, String link, String title, String type) {
        this._id = _id;
        this.img = img;
        this.is_show = is_show;
        this.link = link;
        this.title = title;
        this.type = type;
    }
}
