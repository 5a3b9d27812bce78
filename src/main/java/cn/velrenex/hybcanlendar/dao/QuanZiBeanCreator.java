/*
 * Rebuilds a QuanZiBean from a Parcel through its package-private constructor, and supplies typed
 * QuanZiBean arrays with null slots for Parcelable.
 */
package main.java.cn.velrenex.hybcanlendar.dao;

import android.os.Parcel;
import android.os.Parcelable;

 final class QuanZiBeanCreator implements Parcelable.Creator<QuanZiBean> {
	@Override
	public QuanZiBean createFromParcel(Parcel source) {
		return new QuanZiBean(source);
	}

	@Override
	public QuanZiBean[] newArray(int size) {
		return new QuanZiBean[size];
	}
}
