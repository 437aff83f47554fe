/*
 * Refreshes a RedpaperCardAdapter when a card's activation countdown ends, so getView checks the
 * deadline against the current time again and can draw the card as expired.
 */
package com.lordarex.rpaccount.account.adapter;

import com.lordarex.libmars.widget.CountdownTextView;

class CountdownFinishListener implements CountdownTextView.OnCountDownFinishListener {
	final RedpaperCardAdapter adapter;

	CountdownFinishListener(final RedpaperCardAdapter adapter) {
		this.adapter = adapter;
	}
	
    @Override
    public void onCountDownFinish(CountdownTextView countdownTextView) {
        adapter.notifyDataSetChanged();
    }
}
