package main.java.cn.velrenex.hybcanlendar.dao;

/**
 * What the invite screen shows of the user: avatar, login name and invite code.
 */
public class FenXiangBean {

    private String avatar;
    private String loginname;
    private String code;

    public String getAvatar() {
        return avatar;
    }

    public String getLoginname() {
        return loginname;
    }

    public String getCode() {
        return code;
    }
}
