/*
 * Lets Parcelable rebuild a MineMessageBean: createFromParcel delegates to the bean's Parcel
 * constructor, and newArray returns an array of the requested size whose slots are all null.
 */
package main.java.cn.velrenex.hybcanlendar.dao;

import android.os.Parcel;
import android.os.Parcelable;

final class MineMessageBeanCreator implements Parcelable.Creator<MineMessageBean> {
    @Override
    public MineMessageBean createFromParcel(Parcel source) {
        return new MineMessageBean(source);
    }

    @Override
    public MineMessageBean[] newArray(int size) {
        return new MineMessageBean[size];
    }
}
