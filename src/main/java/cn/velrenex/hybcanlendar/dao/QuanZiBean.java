/*
 * Holds one QuanZi record in private fields behind getters and setters and moves it across Android
 * Parcels. CREATOR routes rebuilding through QuanZiBeanCreator. Objects can also be built empty or
 * from the six-argument constructor, and either way any field not given stays null or 0.
 */
package main.java.cn.velrenex.hybcanlendar.dao;

import android.os.Parcel;
import android.os.Parcelable;

public class QuanZiBean implements Parcelable{
	/**
	 * Static and non-final, so it is one value shared by every QuanZiBean, and any code can
	 * reassign it at runtime.
	 */
	public static String Intent_TAG = "QuanZi";
	private String _id;
	private String avatar;
	private String name;
	private String title;
	/**
	 * is_concern, huaiyun_count and qa_count are the only int fields; they default to 0 when not
	 * set.
	 */
	private int is_concern;
	private String type;
	private String addr;
	private int huaiyun_count;
	private String info;
	private String key;
	private int qa_count;
	private String rule;
	private String team;
	private String hospital_name;

	public String getHospital_name() {
		return hospital_name;
	}

	public void setHospital_name(String hospital_name) {
		this.hospital_name = hospital_name;
	}

	public String get_id() {
		return _id;
	}
	public void set_id(String _id) {
		this._id = _id;
	}
	public String getAddr() {
		return addr;
	}
	public void setAddr(String addr) {
		this.addr = addr;
	}
	public String getAvatar() {
		return avatar;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public int getHuaiyun_count() {
		return huaiyun_count;
	}
	public void setHuaiyun_count(int huaiyun_count) {
		this.huaiyun_count = huaiyun_count;
	}
	public String getInfo() {
		return info;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public int getIs_concern() {
		return is_concern;
	}
	public void setIs_concern(int is_concern) {
		this.is_concern = is_concern;
	}
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getQa_count() {
		return qa_count;
	}
	public void setQa_count(int qa_count) {
		this.qa_count = qa_count;
	}
	public String getRule() {
		return rule;
	}
	public void setRule(String rule) {
		this.rule = rule;
	}
	public String getTeam() {
		return team;
	}
	public void setTeam(String team) {
		this.team = team;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this._id);
		dest.writeString(this.avatar);
		dest.writeString(this.name);
		dest.writeString(this.title);
		dest.writeInt(this.is_concern);
		dest.writeString(this.type);
		dest.writeString(this.addr);
		dest.writeInt(this.huaiyun_count);
		dest.writeString(this.info);
		dest.writeString(this.key);
		dest.writeInt(this.qa_count);
		dest.writeString(this.rule);
		dest.writeString(this.team);
		dest.writeString(this.hospital_name);
	}
	/**
	 * Argument order differs from parcel order, since is_concern comes third here. The other eight
	 * fields, addr through hospital_name, stay null or 0.
	 */
	public QuanZiBean(String _id, String avatar, int is_concern, String name,String title, String type) {
		this._id = _id;
		this.avatar = avatar;
		this.is_concern = is_concern;
		this.name = name;
		this.title = title;
		this.type = type;
	}
	/**
	 * Leaves every field null or 0, for code that fills the bean through setters.
	 */
	public QuanZiBean() {
	}
	/**
	 * Package-private, so rebuilding goes through QuanZiBeanCreator in the same package. It reads
	 * exactly the sequence that writeToParcel produced.
	 */
	QuanZiBean(Parcel in) {
		this._id = in.readString();
		this.avatar = in.readString();
		this.name = in.readString();
		this.title = in.readString();
		this.is_concern = in.readInt();
		this.type = in.readString();
		this.addr = in.readString();
		this.huaiyun_count = in.readInt();
		this.info = in.readString();
		this.key = in.readString();
		this.qa_count = in.readInt();
		this.rule = in.readString();
		this.team= in.readString();
		this.hospital_name = in.readString();
	}
	public static final Parcelable.Creator<QuanZiBean> CREATOR = new QuanZiBeanCreator();
}
