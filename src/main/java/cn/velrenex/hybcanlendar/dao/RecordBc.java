package main.java.cn.velrenex.hybcanlendar.dao;

/**
 * One row of a daily chart: the record's type, date and value, its day in the cycle and, for the
 * follicle rows, the left, inner and right values.
 */
public class RecordBc {

	private int type;
	private String record_date;
	private String val;
	private int dayIndex;
	private String left;
	private String nei;
	private String right;

	public int getType() {
		return type;
	}

	public String getRecord_date() {
		return record_date;
	}

	public String getVal() {
		return val;
	}

	public int getDayIndex() {
		return dayIndex;
	}

	public String getLeft() {
		return left;
	}

	public String getNei() {
		return nei;
	}

	public String getRight() {
		return right;
	}
}
