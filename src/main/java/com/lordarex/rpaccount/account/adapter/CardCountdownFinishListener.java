/*
 * When a friend card's countdown ends, marks that card as having no grab time left and refreshes
 * the adapter, so the card is drawn again in its ready state.
 */
package com.lordarex.rpaccount.account.adapter;

import com.lordarex.libmars.widget.CountdownTextView;
import com.lordarex.rpaccount.account.response.RedpaperCard;

class CardCountdownFinishListener implements CountdownTextView.OnCountDownFinishListener {
	final FriendRedpaperAdapter adapter;
	final RedpaperCard card;

	CardCountdownFinishListener(final FriendRedpaperAdapter adapter, final RedpaperCard card) {
		this.adapter = adapter;
		this.card = card;
	}
	
    @Override
    public void onCountDownFinish(CountdownTextView countdownTextView) {
    	// Zero makes getGrabLeftTime() <= 0 true in FriendRedpaperAdapter.getView, which selects
    	// the ready branch.
    	card.setGrabLeftTime(0L);
        adapter.notifyDataSetChanged();
    }
}
