/*
 * Groups a QuanZiBean with two PaiHangBean lists, admins and members, behind getters and setters.
 */
package main.java.cn.velrenex.hybcanlendar.dao;

import java.util.List;

public class QuanZiXiangQingBean {


	private List<PaiHangBean> admins;
	private List<PaiHangBean> members;
	private QuanZiBean quanzi;

	/**
	 * Getters return the stored list itself, not a copy, so changes a caller makes to the returned
	 * list show up in this bean.
	 */
	public List<PaiHangBean> getAdmins() {
		return admins;
	}
	public void setAdmins(List<PaiHangBean> admins) {
		this.admins = admins;
	}
	public List<PaiHangBean> getMembers() {
		return members;
	}
	public void setMembers(List<PaiHangBean> members) {
		this.members = members;
	}
	public QuanZiBean getQuanzi() {
		return quanzi;
	}
	public void setQuanzi(QuanZiBean quanzi) {
		this.quanzi = quanzi;
	}
}
