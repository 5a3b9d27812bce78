/*
 * Public-field holder for web page, order, search and image parameters. tag, url, title,
 * rightString and imgUrls default to empty strings, add_uid to false and imgSelectIndex to 0; the
 * other strings start null.
 */
package main.java.cn.velrenex.hybcanlendar.dao;

public class BaseH5Bean {
    public String tag = "";
    public String url = "";
    public boolean add_uid = false;
    public String title = "";
    public String rightString = "";
    public String extra;
    public String pay_money;

    public String order_id;
    public String order_name;
    public String goods_id;
    public String goods_sku_id;

    public String phoneNumber;

    public String searchTitle;
    public String searchContent;
    public String searchUrl;
    public String searchImg;


    public String imgUrlString;
    public String imgUrls = "";
    public int imgSelectIndex = 0;
    public double order_price;
}
