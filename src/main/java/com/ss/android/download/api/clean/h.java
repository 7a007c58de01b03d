/*
 * Parcelable subclass whose writeToParcel and Parcel constructor handle only the four fields
 * declared here, in the order mb, h, u, ko. Its mb field hides the inherited field of the same
 * name.
 */
package com.ss.android.download.api.clean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 清理文件相关的可序列化数据
 */
public class h extends b_2 implements Parcelable {

    public static final Parcelable.Creator<h> CREATOR
            = new Parcelable.Creator<h>() {
        public h createFromParcel(Parcel source) {
            return new h(source);
        }

        public h[] newArray(int size) {
            return new h[size];
        }
    };


    /**
     * Returns ko, which is "clean_file" unless it is set or read otherwise.
     */
    public String mb() {
        return this.ko;
    }

    /**
     * 默认为 clean_file
     */
    public String ko = "clean_file";

    public String mb;

    public String h;

    public boolean u;

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mb);
        dest.writeString(this.h);
        dest.writeInt(this.u ? 1 : 0);
        dest.writeString(this.ko);
    }

    public h() {
    }

    public h(Parcel in) {
        this.mb = in.readString();
        this.h = in.readString();
        this.u = in.readInt() == 1;
        // Read last to match the write order; this replaces the default.
        this.ko = in.readString();
    }

}
