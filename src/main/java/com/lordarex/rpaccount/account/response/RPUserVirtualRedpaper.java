/*
 * Combines a VirtualRedpaper with two Boolean flags and the RPGrabUser entry that goes with it.
 */
package com.lordarex.rpaccount.account.response;

public class RPUserVirtualRedpaper {
    private VirtualRedpaper redpaper;
    /**
     * Both flags start false, but the setters accept null and the getters return the boxed field,
     * so a caller that unboxes them after setIsGrabbed(null) or setHasJoin(null) gets
     * NullPointerException.
     */
    private Boolean isGrabbed = false;
    private Boolean hasJoin = false;
    private RPGrabUser grabUser;

    public VirtualRedpaper getRedpaper() {
        return redpaper;
    }

    public void setRedpaper(VirtualRedpaper redpaper) {
        this.redpaper = redpaper;
    }

    public Boolean getIsGrabbed() {
        return isGrabbed;
    }

    public void setIsGrabbed(Boolean isGrabbed) {
        this.isGrabbed = isGrabbed;
    }

    public Boolean getHasJoin() {
        return hasJoin;
    }

    public void setHasJoin(Boolean hasJoin) {
        this.hasJoin = hasJoin;
    }

    public RPGrabUser getGrabUser() {
        return grabUser;
    }

    public void setGrabUser(RPGrabUser grabUser) {
        this.grabUser = grabUser;
    }
}
