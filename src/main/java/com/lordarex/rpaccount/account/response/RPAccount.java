/*
 * Holds one account's values, each field marked PreferenceHelper.PrefField, behind getters that
 * turn an unset Integer into 0. The Long fields uid, deadline and vip_start_time have no such
 * default and read back as null when unset.
 */
package com.lordarex.rpaccount.account.response;

import com.lordarex.libmars.util.PreferenceHelper;

public class RPAccount {
    @PreferenceHelper.PrefField
    private Long uid;

    // This is a long
    @PreferenceHelper.PrefField
    private Long deadline;
    // This is a long
    @PreferenceHelper.PrefField
    private Long vip_start_time;

    @PreferenceHelper.PrefField
    private Integer isVip;

    @PreferenceHelper.PrefField
    private Integer money;

    @PreferenceHelper.PrefField
    private Integer coins;

    /**
     * Starts at 1, so a new object reports 1 from getFresh_redpaper; setting it to null makes the
     * getter report 0 instead.
     */
    @PreferenceHelper.PrefField
    private Integer fresh_redpaper = 1;

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public Long getDeadline() {
        return deadline;
    }

    public void setDeadline(Long deadline) {
        this.deadline = deadline;
    }

    public Long getVipStartTime() {
        return vip_start_time;
    }

    public void setVipStartTime(Long vipStartTime) {
        this.vip_start_time = vipStartTime;
    }

    /**
     * Returns a primitive, so callers never see null: an unset isVip reads as 0, the same as an
     * explicit 0. The money and coins getters follow the same rule.
     */
    public int getIsVip() {
        return isVip == null ? 0 : isVip;
    }

    public void setIsVip(Integer isVip) {
        this.isVip = isVip;
    }

    public int getMoney() {
        return money == null ? 0 : money;
    }

    public void setMoney(Integer money) {
        this.money = money;
    }

    public int getCoins() {
        return coins == null ? 0 : coins;
    }

    public void setCoins(Integer coins) {
        this.coins = coins;
    }

    public int getFresh_redpaper() {
        return fresh_redpaper == null ? 0 : fresh_redpaper;
    }

    public void setFresh_redpaper(Integer fresh_redpaper) {
        this.fresh_redpaper = fresh_redpaper;
    }
}
