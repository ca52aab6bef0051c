/*
 * Pairs a url with an isVideo flag and can travel through an Android Parcel, rebuilt by CREATOR
 * through the protected Parcel constructor.
 */
package com.valvitec.red.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BannerBean implements Parcelable {

    public BannerBean(String url, boolean isVideo) {
        this.url = url;
        this.isVideo = isVideo;
    }

    public String url;
    public boolean isVideo;

    /**
     * Reads in the same order writeToParcel writes, url then the flag byte; swapping either side
     * would misread the data, and any nonzero byte reads as true.
     */
    protected BannerBean(Parcel in) {
        url = in.readString();
        isVideo = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeByte((byte) (isVideo ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BannerBean> CREATOR = new Creator<BannerBean>() {
        @Override
        public BannerBean createFromParcel(Parcel in) {
            return new BannerBean(in);
        }

        @Override
        public BannerBean[] newArray(int size) {
            return new BannerBean[size];
        }
    };
}
