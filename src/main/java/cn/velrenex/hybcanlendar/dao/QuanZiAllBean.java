/*
 * Extends BaseFeed with three QuanZiBean lists, one for each QuanZiType, and returns whichever
 * list a type selects as a new copy.
 */
package main.java.cn.velrenex.hybcanlendar.dao;

import com.alvolix.mode.BaseFeed;

import java.util.ArrayList;
import java.util.List;

public class QuanZiAllBean extends BaseFeed {

    public List<QuanZiBean> hospital_quanzi;
    public List<QuanZiBean> my_quanzi;
    public List<QuanZiBean> tuijian_quanzi;

    public enum QuanZiType {
        MY, HOSPITAL, TUIJIAN
    }


    /**
     * Copies the chosen list into a new ArrayList, so callers can change the result without
     * touching the feed's own lists. A null type, or a null source list for the chosen type,
     * throws NullPointerException.
     */
    public List<QuanZiBean> getQuanZiList(QuanZiType type) {
        List<QuanZiBean> list = new ArrayList<>();
        switch (type) {
            case MY:
                list.addAll(my_quanzi);
                break;
            case HOSPITAL:
                list.addAll(hospital_quanzi);
                break;
            case TUIJIAN:
                list.addAll(tuijian_quanzi);
                break;
        }
        return list;
    }
}
