/*
 * Turns tips by posting itself on the switcher's message queue. start arms the first delayed run,
 * and each run shows the next tip and posts itself again. The attach listener drops pending runs
 * on detach and re-arms them on reattach, but only once start has been called.
 */
package com.lordarex.rpaccount.account.ui;

import android.view.View;

/**
 * Turns a TipsTextSwitcher to its next tip every period ms.
 */
public class RollingTextView implements Runnable {

	private final TipsTextSwitcher switcher;
	private final int period;
	private boolean started;

	public RollingTextView(TipsTextSwitcher switcher, int period) {
		this.switcher = switcher;
		this.period = period;
		switcher.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			@Override
			public void onViewAttachedToWindow(View v) {
				if (started) {
					// Removing before posting keeps a reattach from stacking a second timer beside
					// one still queued.
					v.removeCallbacks(RollingTextView.this);
					v.postDelayed(RollingTextView.this, period);
				}
			}

			@Override
			public void onViewDetachedFromWindow(View v) {
				v.removeCallbacks(RollingTextView.this);
			}
		});
	}

	public void start() {
		started = true;
		switcher.removeCallbacks(this);
		switcher.postDelayed(this, period);
	}

	@Override
	public void run() {
		switcher.showNextTip();
		switcher.postDelayed(this, period);
	}
}
