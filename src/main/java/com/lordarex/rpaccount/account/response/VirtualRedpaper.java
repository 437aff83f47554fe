/*
 * Holds the values of one entry: an id, title, start and end times, description, image and
 * download addresses, money counts, join amounts, ad fields, type and status. Most Integer fields
 * sit behind int getters that turn null into 0, so callers never unbox a null themselves. The
 * exception is getnTotalMoney, which turns null into 1. Two primitive boolean flags start true,
 * and vrtype and vrstatus start at 0. All String, Date and Long fields read null until set.
 */
package com.lordarex.rpaccount.account.response;

import java.util.Date;

public class VirtualRedpaper {
    private Long vrid;
    private String title;

    private Date startTime;
    private Date endTime;

    private String vrdesc;

    private String iconUrl;
    private String bgImgUrl;

    private String downloadUrl;

    private String notification;

    private Integer money;
    private Integer nTotalCount;
    private Integer nTotalMoney;

    private Integer nPersons;

    private Integer joinMoney;
    private Integer vipJoinMoney;

    private String adsTitle;

    /**
     * Primitive, so setForceInstall must get a non-null Boolean; null throws NullPointerException
     * when it is unboxed.
     */
    private boolean forceInstall = true;

    /**
     * Read through getShowJoinHint and written through setShowJoinCount; both reach this one
     * field. Like forceInstall, its setter unboxes its argument.
     */
    private boolean showJoinCount = true;

    private String adsUrl;

    private String packageName;

    /**
     * Starts at 0, but setVrtype(null) can still store null, and getVrtype maps that back to 0;
     * vrstatus works the same way.
     */
    private Integer vrtype = 0;

    private Integer vrstatus = 0;

    private Integer nLeft;

    private Integer joinLimitSeconds;

    /**
     * Returns null when unset, unlike RPGrabUser.getVrid, which returns 0.
     */
    public Long getVrid() {
        return vrid;
    }

    public void setVrid(Long vrid) {
        this.vrid = vrid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public String getVrdesc() {
        return vrdesc;
    }

    public void setVrdesc(String vrdesc) {
        this.vrdesc = vrdesc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getBgImgUrl() {
        return bgImgUrl;
    }

    public void setBgImgUrl(String bgImgUrl) {
        this.bgImgUrl = bgImgUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getNotification() {
        return notification;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }

    /**
     * A null money reads as 0, so the result is always a plain int.
     */
    public int getMoney() {
        return money == null ? 0 : money;
    }

    public void setMoney(Integer money) {
        this.money = money;
    }

    public int getnTotalCount() {
        return nTotalCount == null ? 0 : nTotalCount;
    }

    public void setnTotalCount(Integer nTotalCount) {
        this.nTotalCount = nTotalCount;
    }

    /**
     * An unset total reads as 1, not 0 as in the other counters. For example, a stored 5 reads as
     * 5 and null reads as 1, while an explicit 0 still reads as 0.
     */
    public int getnTotalMoney() {
        return nTotalMoney == null ? 1 : nTotalMoney;
    }

    public void setnTotalMoney(Integer nTotalMoney) {
        this.nTotalMoney = nTotalMoney;
    }

    public int getJoinMoney() {
        return joinMoney == null ? 0 : joinMoney;
    }

    public void setJoinMoney(Integer joinMoney) {
        this.joinMoney = joinMoney;
    }

    public int getVipJoinMoney() {
        return vipJoinMoney == null ? 0 : vipJoinMoney;
    }

    public void setVipJoinMoney(Integer vipJoinMoney) {
        this.vipJoinMoney = vipJoinMoney;
    }

    public int getnPersons() {
        return nPersons == null ? 0 : nPersons;
    }

    public void setnPersons(Integer nPersons) {
        this.nPersons = nPersons;
    }

    /**
     * Returns true unless setForceInstall(false) was called.
     */
    public boolean getForceInstall() {
        return forceInstall;
    }

    public void setForceInstall(Boolean forceInstall) {
        this.forceInstall = forceInstall;
    }

    public boolean getShowJoinHint() {
        return showJoinCount;
    }

    public void setShowJoinCount(Boolean showJoinCount) {
        this.showJoinCount = showJoinCount;
    }

    public String getAdsTitle() {
        return adsTitle;
    }

    public void setAdsTitle(String adsTitle) {
        this.adsTitle = adsTitle;
    }

    public String getAdsUrl() {
        return adsUrl;
    }

    public void setAdsUrl(String adsUrl) {
        this.adsUrl = adsUrl;
    }

    public String getPackageName() { return packageName; }

    public void setPackageName(String packageName) { this.packageName = packageName; }

    public int getVrtype() {
        return vrtype == null ? 0 : vrtype;
    }

    public void setVrtype(Integer vrtype) {
        this.vrtype = vrtype;
    }

    public int getVrstatus() {
        return vrstatus == null ? 0 : vrstatus;
    }

    public void setVrstatus(Integer vrstatus) {
        this.vrstatus = vrstatus;
    }

    public int getnLeft() {
        return nLeft == null ? 0 : nLeft;
    }

    public void setnLeft(Integer nLeft) {
        this.nLeft = nLeft;
    }

    public int getJoinLimitSeconds() {
        return joinLimitSeconds == null ? 0 : joinLimitSeconds;
    }

    public void setJoinLimitSeconds(Integer joinLimitSeconds) {
        this.joinLimitSeconds = joinLimitSeconds;
    }
}
