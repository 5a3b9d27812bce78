package com.alvolix.mode;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One test-strip result: server id, strip image (URL or local file), result text and the time it
 * was tested in seconds. Travels between the strip screens as a Parcelable.
 */
public class PaperRecordBean implements Parcelable {

    public String _id;
    public String imgs;
    public String val;
    public long sj_date;

    public PaperRecordBean() {
    }

    PaperRecordBean(Parcel in) {
        _id = in.readString();
        imgs = in.readString();
        val = in.readString();
        sj_date = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_id);
        dest.writeString(imgs);
        dest.writeString(val);
        dest.writeLong(sj_date);
    }

    public static final Creator<PaperRecordBean> CREATOR = new Creator<PaperRecordBean>() {
        @Override
        public PaperRecordBean createFromParcel(Parcel in) {
            return new PaperRecordBean(in);
        }

        @Override
        public PaperRecordBean[] newArray(int size) {
            return new PaperRecordBean[size];
        }
    };
}
