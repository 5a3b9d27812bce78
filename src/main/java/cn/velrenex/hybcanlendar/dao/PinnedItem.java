package main.java.cn.velrenex.hybcanlendar.dao;

/**
 * One row of the medical guide list: type 1 a section header, 0 an article; the text shown and
 * the category id the article page is loaded with.
 */
public class PinnedItem {

    public int type;
    public String text;
    public String id;

    public PinnedItem(int type, String text, String id) {
        this.type = type;
        this.text = text;
        this.id = id;
    }

    @Override
    public String toString() {
        return text;
    }
}
