package com.valvitec.red.utils;

import java.util.UUID;

/**
 * Stream ids for publishing into a live room.
 */
public class ZegoUtil {

    /**
     * A new id on each call, so two publishers never share a stream.
     */
    public static String getPublishStreamID() {
        return "s-" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    }
}
