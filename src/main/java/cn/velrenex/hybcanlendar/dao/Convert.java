/*
 * JavaBean of string properties. Each field sits behind a plain getter and setter with no
 * conversion or checking, so dates, states and the exchange score are kept as raw strings.
 */
package main.java.cn.velrenex.hybcanlendar.dao;

public class Convert {

    private String _id;
    private String gift_id;
    private String gift_name;
    private String gift_img;
    /**
     * ex_score is stored as a string, so it has to be parsed before any arithmetic.
     */
    private String ex_score;
    private String ex_date;
    /**
     * ex_state is stored exactly as given; this class enforces no set of allowed values.
     */
    private String ex_state;
    private String create_at;
    private String ensure_at;
    private String user_addr;


    /**
     * Accessor names copy the underscored field names, so gift_id is reached through getGift_id
     * and setGift_id.
     */
    public String getUser_addr() {
        return user_addr;
    }

    public void setUser_addr(String user_addr) {
        this.user_addr = user_addr;
    }

    /**
     * Every field, _id included, stays null until its setter is called.
     */
    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getGift_id() {
        return gift_id;
    }

    public void setGift_id(String gift_id) {
        this.gift_id = gift_id;
    }

    public String getGift_name() {
        return gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public String getGift_img() {
        return gift_img;
    }

    public void setGift_img(String gift_img) {
        this.gift_img = gift_img;
    }

    public String getEx_score() {
        return ex_score;
    }

    public void setEx_score(String ex_score) {
        this.ex_score = ex_score;
    }

    public String getEx_date() {
        return ex_date;
    }

    public void setEx_date(String ex_date) {
        this.ex_date = ex_date;
    }

    public String getEx_state() {
        return ex_state;
    }

    public void setEx_state(String ex_state) {
        this.ex_state = ex_state;
    }

    public String getCreate_at() {
        return create_at;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    public String getEnsure_at() {
        return ensure_at;
    }

    public void setEnsure_at(String ensure_at) {
        this.ensure_at = ensure_at;
    }
}
