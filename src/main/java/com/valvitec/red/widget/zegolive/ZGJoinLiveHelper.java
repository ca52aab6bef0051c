package com.valvitec.red.widget.zegolive;

import com.valvitec.red.bean.JoinLiveUserInfo;
import com.zego.zegoliveroom.ZegoLiveRoom;

import java.util.ArrayList;

/**
 * Keeps the audience members who have joined the host's live stream, on the engine of
 * ZGBaseHelper.
 */
public class ZGJoinLiveHelper {
    private static ZGJoinLiveHelper zgJoinLiveHelper = null;

    private final ArrayList<JoinLiveUserInfo> hasJoinedUsers = new ArrayList<>();

    public static synchronized ZGJoinLiveHelper sharedInstance() {
        if (zgJoinLiveHelper == null) {
            zgJoinLiveHelper = new ZGJoinLiveHelper();
        }
        return zgJoinLiveHelper;
    }

    public ZegoLiveRoom getZegoLiveRoom() {
        return ZGBaseHelper.sharedInstance().getZegoLiveRoom();
    }

    /** The live list of joined users, not a copy. */
    public ArrayList<JoinLiveUserInfo> getHasJoinedUsers() {
        return hasJoinedUsers;
    }

    /** Forgets every joined user, e.g. when the host leaves the room. */
    public void resetJoinLiveAudienceList() {
        hasJoinedUsers.clear();
    }
}
