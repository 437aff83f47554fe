package com.lordarex.rpaccount.account.response;

/**
 * A grab of the newcomer packet; money is in fen, grabbed_time in epoch ms.
 */
public class RPFreshGrabUser {
    private String header;
    private String nickname;
    private Integer money;
    private Long grabbed_time;

    public String getHeader() {
        return header;
    }

    public String getNickname() {
        return nickname;
    }

    public int getMoney() {
        return money == null ? 0 : money;
    }

    public long getGrabbed_time() {
        return grabbed_time == null ? 0 : grabbed_time;
    }
}
