package com.lordarex.rpaccount.account.response;

/**
 * One row of a rank list; money is in fen.
 */
public class RPGrabRankUser {
    private Long uid;
    private String header;
    private String nickname;
    private Integer money;

    public Long getUid() {
        return uid;
    }

    public String getHeader() {
        return header;
    }

    public String getNickname() {
        return nickname;
    }

    public Integer getMoney() {
        return money == null ? 0 : money;
    }
}
