/*
 * Click handler for one card's invite button that reports its fixed position to the adapter's
 * OnCardClickListener, and does nothing while that listener is null.
 */
package com.lordarex.rpaccount.account.adapter;

import android.view.View;

class ActiveCardClickListener implements View.OnClickListener{
	final RedpaperCardAdapter adapter;
	final int position;

	ActiveCardClickListener(final RedpaperCardAdapter adapter, int positon) {
		this.adapter = adapter;
		this.position = positon;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onCardClick(position);
		}
	}
	
}
