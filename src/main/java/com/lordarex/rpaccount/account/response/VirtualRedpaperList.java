/*
 * Wraps a list of VirtualRedpaper entries held in the field redpapers, returned as stored and null
 * until setVirtualRedpapers runs.
 */
package com.lordarex.rpaccount.account.response;

import java.util.List;

public class VirtualRedpaperList {
    private List<VirtualRedpaper> redpapers;

    public List<VirtualRedpaper> getVirtualRedpapers() {
        return redpapers;
    }

    public void setVirtualRedpapers(List<VirtualRedpaper> redpapers) {
        this.redpapers = redpapers;
    }


}
