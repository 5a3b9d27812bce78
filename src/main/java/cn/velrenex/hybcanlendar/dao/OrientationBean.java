/*
 * Public-field holder for cycle and pregnancy-related values. The menstrual cycle and period
 * fields and the two preg_pre fields are typed Object, so readers must check the runtime type
 * before casting. Only beiyun_date, the two phase fields and yuchan_date are Strings.
 */
package main.java.cn.velrenex.hybcanlendar.dao;

public class OrientationBean {
	public String beiyun_date;
	public Object menst_cycle_days;
	public Object menst_cycle_max;
	public Object menst_cycle_min;
	public Object menst_cycle_regular;
	public Object menst_day_count;
	public Object menst_day_count_max;
	public Object menst_day_count_min;
	public Object menst_day_count_regular;
	public Object menst_last_date;
	public String phase;
	public String phase_second;
	public Object preg_pre_record_date;//怀孕预测记录时间
	public Object preg_pre_timespan;//怀孕的记录时长
	public String yuchan_date;//预测预产期时间戳
}
