package com.lordarex.rpaccount.account.response;

/**
 * The push registration id bound to the user.
 */
public class MiPushToken {
    private Long uid;

    private String regId;
}
