/*
 * Holds one grab record: two Long ids, a grab time, header and nickname strings, an amount, and an
 * index that starts at 0.
 */
package com.lordarex.rpaccount.account.response;

import java.util.Date;

/**
 * Grab user
 */
public class RPGrabUser {

    private Long vrid;
    // This is a long
    private Long uid;

    private Date grabbed_time;

    private String header;
    private String nickname;

    private Integer money;

    private Integer grab_index = 0;

    /**
     * The int and Long branches are promoted to long, so an unset vrid comes back as 0L rather
     * than null, unlike getUid.
     */
    public Long getVrid() {
        return vrid == null ? 0 : vrid;
    }

    public void setVrid(Long vrid) {
        this.vrid = vrid;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public Date getGrabbed_time() {
        return grabbed_time;
    }

    public void setGrabbed_time(Date grabbed_time) {
        this.grabbed_time = grabbed_time;
    }


    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Returns a primitive int, so a null money reads as 0.
     */
    public int getMoney() {
        return money == null ? 0 : money;
    }

    public void setMoney(Integer money) {
        this.money = money;
    }

    /**
     * Returns the boxed value as stored, so it is 0 by default but null if setGrabIndex(null) was
     * called.
     */
    public Integer getGrabIndex() {
        return grab_index;
    }

    public void setGrabIndex(Integer grab_index) {
        this.grab_index = grab_index;
    }

}
