/*
 * Holds the flags for one calendar day (today, lose_type, whether a period or a weight was
 * recorded) plus a long date, and lets Android pass the object between components as a Parcelable.
 * writeToParcel writes the four booleans as one byte each and then the date. The Parcel
 * constructor reads them back in exactly that order, and CREATOR calls that constructor. A new
 * field must go in the same position in both methods, or every later value is read from the wrong
 * bytes.
 */
package com.milelia.www.recorder.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DayBean implements Parcelable {

    /**
     * 是否为今天,默认为false
     */
    private boolean isToday;
    private boolean lose_type;
    private boolean isRecodePeriod;

    private boolean isRecodeWeiget;


    /**
     * 日期
     */
    private long date;

    public boolean isToday() {
        return isToday;
    }

    public void setIsToday(boolean isToday) {
        this.isToday = isToday;
    }

    public boolean isLose_type() {
        return lose_type;
    }

    public void setLose_type(boolean lose_type) {
        this.lose_type = lose_type;
    }

    public boolean isRecodePeriod() {
        return isRecodePeriod;
    }

    public void setIsRecodePeriod(boolean isRecodePeriod) {
        this.isRecodePeriod = isRecodePeriod;
    }

    public boolean isRecodeWeiget() {
        return isRecodeWeiget;
    }

    public void setIsRecodeWeiget(boolean isRecodeWeiget) {
        this.isRecodeWeiget = isRecodeWeiget;
    }


    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing written to the parcel is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean becomes byte 1 or 0; on reading, any non-zero byte counts as true.
        dest.writeByte(this.isToday ? (byte) 1 : (byte) 0);
        dest.writeByte(this.lose_type ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRecodePeriod ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRecodeWeiget ? (byte) 1 : (byte) 0);
        dest.writeLong(this.date);
    }

    public DayBean() {
    }

    /**
     * Package-private, so a bean is rebuilt from a Parcel only through CREATOR or same-package
     * code; read order must match writeToParcel.
     */
    DayBean(Parcel in) {
        this.isToday = in.readByte() != 0;
        this.lose_type = in.readByte() != 0;
        this.isRecodePeriod = in.readByte() != 0;
        this.isRecodeWeiget = in.readByte() != 0;
        this.date = in.readLong();
    }

    /**
     * Android looks up this static field by name to unparcel DayBean; newArray only allocates,
     * leaving every slot null.
     */
    public static final Parcelable.Creator<DayBean> CREATOR = new Parcelable.Creator<DayBean>() {
        @Override
        public DayBean createFromParcel(Parcel source) {
            return new DayBean(source);
        }

        @Override
        public DayBean[] newArray(int size) {
            return new DayBean[size];
        }
    };
}
