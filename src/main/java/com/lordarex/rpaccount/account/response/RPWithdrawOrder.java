package com.lordarex.rpaccount.account.response;

import java.util.Date;

/**
 * A withdraw order. wotype: 0 Alipay, 1 phone credit, 2 Q coins. wostatus: 0 pending, 1 approved,
 * 2 paid, -1 rejected (womsg tells why). money is in fen.
 */
public class RPWithdrawOrder {
    private Integer wotype;
    private Integer wostatus;
    private String womsg;
    private Integer money;
    private Date createdOn;
    private String header;
    private String nickname;

    public int getWotype() {
        return wotype == null ? 0 : wotype;
    }

    public int getWostatus() {
        return wostatus == null ? 0 : wostatus;
    }

    public String getWomsg() {
        return womsg;
    }

    public int getMoney() {
        return money == null ? 0 : money;
    }

    public Date getCreatedOn() {
        return createdOn;
    }

    public String getHeader() {
        return header;
    }

    public String getNickname() {
        return nickname;
    }
}
