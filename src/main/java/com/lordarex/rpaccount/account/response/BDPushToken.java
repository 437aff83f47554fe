package com.lordarex.rpaccount.account.response;

/**
 * Holds uid, userId and channelId; this class defines no accessors.
 */
public class BDPushToken {
    // This is a long
    private Long uid;

    private String userId;

    private String channelId;
}
