/*
 * Describes one task through string fields and one int, new_task, exposed through getters and
 * setters, and moves it across Android Parcels. CREATOR hands rebuilding to TaskBeanCreator.
 * Counts and score are kept as strings, so any arithmetic on them needs parsing first.
 */
package main.java.cn.velrenex.hybcanlendar.dao;

import android.os.Parcel;
import android.os.Parcelable;

public class TaskBean implements Parcelable {

    /**
     * 调用任务的类型,signin 签到,daka打卡,diary姨妈记录,childbirth发表分娩记录,post发表帖子,comment发表回复
     */
    private String type;
    /**
     * 每天最多可以执行多少次
     */
    private String max_count;
    /**
     * 用来给task调用type时候的内容
     */
    private String msg;
    /**
     * 我当前已完成多少次
     */
    private String my_count;
    /**
     * 任务完成奖励道语积分
     */
    private String score;
    /**
     * 新完成奖励的俩个字段，新增任务的接口使用
     *
     */
    private String content;
    private String btn_name;

    /**
     * 任务天数
     */
    private String renwuday;

    public String getRenwuday() {
        return renwuday;
    }

    public void setRenwuday(String renwuday) {
        this.renwuday = renwuday;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBtn_name() {
        return btn_name;
    }

    public void setBtn_name(String btn_name) {
        this.btn_name = btn_name;
    }

    /**
     * Declared among the accessors rather than with the other fields. It is the only int, so it
     * defaults to 0 and is parcelled with writeInt.
     */
    private int new_task;

    /**
     * Static accessor that returns the same CREATOR instance Parcelable uses.
     */
    public static Parcelable.Creator<TaskBean> getCREATOR() {
        return CREATOR;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMax_count() {
        return max_count;
    }

    public void setMax_count(String max_count) {
        this.max_count = max_count;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMy_count() {
        return my_count;
    }

    public void setMy_count(String my_count) {
        this.my_count = my_count;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }


    public int getNew_task() {
        return new_task;
    }

    public void setNew_task(int new_task) {
        this.new_task = new_task;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Leaves every string null and new_task at 0.
     */
    public TaskBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.max_count);
        dest.writeString(this.msg);
        dest.writeString(this.my_count);
        dest.writeString(this.score);
        dest.writeInt(this.new_task);
        dest.writeString(this.content);
        dest.writeString(this.btn_name);
        dest.writeString(this.renwuday);
    }

    /**
     * Package-private, so TaskBeanCreator can call it. It mirrors writeToParcel one read per
     * write: eight strings and one int.
     */
    TaskBean(Parcel in) {
        this.type = in.readString();
        this.max_count = in.readString();
        this.msg = in.readString();
        this.my_count = in.readString();
        this.score = in.readString();
        this.new_task = in.readInt();
        this.content = in.readString();
        this.btn_name = in.readString();
        this.renwuday = in.readString();
    }

    public static final Creator<TaskBean> CREATOR = new TaskBeanCreator();
}
