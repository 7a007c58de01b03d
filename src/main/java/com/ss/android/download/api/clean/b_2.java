/*
 * Parcelable record of two strings, a long and a flag. The Parcel constructor reads the fields in
 * the order writeToParcel writes them: ox, b, mb, then hj as an int of 1 or 0. Changing one order
 * without the other misreads every later field.
 */
package com.ss.android.download.api.clean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 清理相关的可序列化数据
 */
public class b_2 implements Parcelable {

    public String ox;

    public long b;

    public String mb;

    public boolean hj;

    public static final Parcelable.Creator<b_2> CREATOR
            = new Parcelable.Creator<b_2>() {
        public b_2 createFromParcel(Parcel source) {
            return new b_2(source);
        }

        public b_2[] newArray(int size) {
            return new b_2[size];
        }
    };


    public b_2() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ox);
        dest.writeLong(this.b);
        dest.writeString(this.mb);
        dest.writeInt(this.hj ? 1 : 0);
    }

    public b_2(Parcel in) {
        this.ox = in.readString();
        this.b = in.readLong();
        this.mb = in.readString();
        this.hj = in.readInt() == 1;
    }
}
