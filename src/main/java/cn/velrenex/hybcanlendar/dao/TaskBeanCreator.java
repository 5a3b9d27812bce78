/*
 * Rebuilds a TaskBean from a Parcel through its package-private constructor, and allocates
 * TaskBean arrays of the requested size with null slots.
 */
package main.java.cn.velrenex.hybcanlendar.dao;

import android.os.Parcel;
import android.os.Parcelable;

final class TaskBeanCreator implements Parcelable.Creator<TaskBean> {
    @Override
    public TaskBean createFromParcel(Parcel source) {
        return new TaskBean(source);
    }

    @Override
    public TaskBean[] newArray(int size) {
        return new TaskBean[size];
    }
}
