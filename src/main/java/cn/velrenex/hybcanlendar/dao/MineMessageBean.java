/*
 * Holds seven unread-message counters as public ints and carries them across Android Parcels.
 * CREATOR hands rebuilding over to MineMessageBeanCreator.
 */
package main.java.cn.velrenex.hybcanlendar.dao;

import android.os.Parcel;
import android.os.Parcelable;

public class MineMessageBean implements Parcelable {

	public int count;///< 总计未读
	public int notification;///< 未读系统消息总数
	public int usermsg;///< 未读私信总数
	public int mydoctor;///< 未读来自我的医生
	public int mynurse;///< 未读来自我的助产士
	public int alert;///< 未读来自警告
	public int system;///< 未读来自系统通知

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.count);
		dest.writeInt(this.notification);
		dest.writeInt(this.usermsg);
		dest.writeInt(this.mydoctor);
		dest.writeInt(this.mynurse);
		dest.writeInt(this.alert);
		dest.writeInt(this.system);
	}

	public MineMessageBean() {
	}

	/**
	 * Protected still grants package access, so MineMessageBeanCreator can call this constructor.
	 * It reads the seven ints back in exactly the order writeToParcel wrote them.
	 */
	protected MineMessageBean(Parcel in) {
		this.count = in.readInt();
		this.notification = in.readInt();
		this.usermsg = in.readInt();
		this.mydoctor = in.readInt();
		this.mynurse = in.readInt();
		this.alert = in.readInt();
		this.system = in.readInt();
	}

	public static final Creator<MineMessageBean> CREATOR = new MineMessageBeanCreator();
}
