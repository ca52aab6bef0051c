/*
 * Holds a user ID, a stream ID, a display name, extra info and an int stream number, and can
 * travel through an Android Parcel. writeToParcel and the protected Parcel constructor must handle
 * the fields in the same order, and CREATOR calls that constructor to rebuild instances.
 */
package com.valvitec.red.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class JoinLiveUserInfo implements Parcelable {
    public JoinLiveUserInfo(String userID, String streamID, String userName) {
        this.userID = userID;
        this.streamID = streamID;
        this.userName = userName;
    }

    /**
     * Leaves userName and extraInfo null and streamNID 0.
     */
    public JoinLiveUserInfo(String userID, String streamID) {
        this.userID = userID;
        this.streamID = streamID;
    }

    /**
     * 用户 ID
     */
    public String userID;
    /**
     * 拉流直播流 ID
     */
    public String streamID;
    /**
     * 用户显示用昵称
     */
    public String userName;
    /**
     * 业务扩展字段
     */
    public String extraInfo;
    /**
     * 用户对应流 NID
     */
    public int streamNID;


    /**
     * Reads userID, streamID, userName, extraInfo, then streamNID, matching writeToParcel;
     * Parcel.readString returns null for a null that was written, so unset names survive the round
     * trip.
     */
    protected JoinLiveUserInfo(Parcel in) {
        userID = in.readString();
        streamID = in.readString();
        userName = in.readString();
        extraInfo = in.readString();
        streamNID = in.readInt();
    }
    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getStreamID() {
        return streamID;
    }

    public void setStreamID(String streamID) {
        this.streamID = streamID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public int getStreamNID() {
        return streamNID;
    }

    public void setStreamNID(int streamNID) {
        this.streamNID = streamNID;
    }

    /**
     * Adding a field means writing it here and reading it at the same position in the Parcel
     * constructor; a mismatch shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userID);
        dest.writeString(streamID);
        dest.writeString(userName);
        dest.writeString(extraInfo);
        dest.writeInt(streamNID);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<JoinLiveUserInfo> CREATOR = new Creator<JoinLiveUserInfo>() {
        @Override
        public JoinLiveUserInfo createFromParcel(Parcel in) {
            return new JoinLiveUserInfo(in);
        }

        @Override
        public JoinLiveUserInfo[] newArray(int size) {
            return new JoinLiveUserInfo[size];
        }
    };
}
