/*
 * Holds one card: its rcid, the inviter and invitee ids, activation values, a grab count, and
 * three display fields. The int getters report 0 when their Integer field is unset; the Long and
 * String getters return null.
 */
package com.lordarex.rpaccount.account.response;

public class RedpaperCard {
    private Long rcid;

    private Long inviter;

    private Long invitee;

    private Integer active;
    private Long activeDeadline;
    private Long activeTime;

    private Integer activeMoney;

    private Integer grabCount;

    private String header;
    private String nickname;
    private Long grabLeftTime;

    /**
     * Sets header, nickname and grabLeftTime in one call and returns this, so it can be chained
     * after construction. The other fields are left as they were; for example, new
     * RedpaperCard().init(h, n, 30L).getRcid() is still null.
     */
    public RedpaperCard init(String header, String nickname, Long grabLeftTime) {
        this.header = header;
        this.nickname = nickname;
        this.grabLeftTime = grabLeftTime;
        return this;
    }

    public Long getRcid() {
        return rcid;
    }

    public void setRcid(Long rcid) {
        this.rcid = rcid;
    }

    public Long getInviter() {
        return inviter;
    }

    public void setInviter(Long inviter) {
        this.inviter = inviter;
    }

    public Long getInvitee() {
        return invitee;
    }

    public void setInvitee(Long invitee) {
        this.invitee = invitee;
    }

    /**
     * Returns a primitive, so an unset active and an explicit 0 read the same.
     */
    public int getActive() {
        return active == null ? 0 : active;
    }

    public void setActive(Integer active) {
        this.active = active;
    }

    public Long getActiveDeadline() {
        return activeDeadline;
    }

    public void setActiveDeadline(Long activeDeadline) {
        this.activeDeadline = activeDeadline;
    }

    public Long getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(Long activeTime) {
        this.activeTime = activeTime;
    }

    /**
     * Like getActive, this maps null to 0; getGrabCount does the same for grabCount.
     */
    public int getActiveMoney() {
        return activeMoney == null ? 0 : activeMoney;
    }

    public void setActiveMoney(Integer activeMoney) {
        this.activeMoney = activeMoney;
    }

    public int getGrabCount() {
        return grabCount == null ? 0 : grabCount;
    }

    public void setGrabCount(Integer grabCount) {
        this.grabCount = grabCount;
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

    public Long getGrabLeftTime() {
        return grabLeftTime;
    }

    public void setGrabLeftTime(Long grabLeftTime) {
        this.grabLeftTime = grabLeftTime;
    }
}
