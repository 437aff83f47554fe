/*
 * Wraps a list of RedpaperCard entries; the getter returns the stored list, which is null until
 * setRedpaperCards is called.
 */
package com.lordarex.rpaccount.account.response;

import java.util.List;

public class RedpaperCardList {
    private List<RedpaperCard> redpaperCards;

    public List<RedpaperCard> getRedpaperCards() {
        return redpaperCards;
    }

    public void setRedpaperCards(List<RedpaperCard> redpaperCards) {
        this.redpaperCards = redpaperCards;
    }


}
