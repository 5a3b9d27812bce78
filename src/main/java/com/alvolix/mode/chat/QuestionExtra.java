/*
 * Data holder with private fields behind plain getters and setters; strings start empty, left_time
 * starts at zero and type starts at -1. No setter validates or converts its argument.
 */
package com.alvolix.mode.chat;

/**
 * 问题补充内容
 */
public class QuestionExtra {

	private String alert_msg = "";// 提示文本
	private long left_time;// 剩余时间
	/**
	 * Kept as a String, like account, so no numeric parsing or range check happens here.
	 */
	private String needmoney = "";
    /**
     * Starts at -1 rather than 0, so an object whose type was never set keeps -1.
     */
    private int type = -1;// 问题类别
    private String account = "";// 余额
    private String mall_url = "";// 商城跳转url

    public String getMall_url() {
        return mall_url;
    }

    public void setMall_url(String mall_url) {
        this.mall_url = mall_url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAlert_msg() {
		return alert_msg;
	}

	public void setAlert_msg(String alert_msg) {
		this.alert_msg = alert_msg;
	}

	public long getLeft_time() {
		return left_time;
	}

	public void setLeft_time(long left_time) {
		this.left_time = left_time;
	}

	public String getNeedmoney() {
		return needmoney;
	}

	public void setNeedmoney(String needmoney) {
		this.needmoney = needmoney;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

}
