package com.lordarex.rpaccount.account.ui;

/**
 * Turns a TipsTextSwitcher to its next tip every period ms.
 */
public class RollingTextView implements Runnable {

	private final TipsTextSwitcher switcher;
	private final int period;

	public RollingTextView(TipsTextSwitcher switcher, int period) {
		this.switcher = switcher;
		this.period = period;
	}

	public void start() {
		switcher.postDelayed(this, period);
	}

	@Override
	public void run() {
		switcher.showNextTip();
		switcher.postDelayed(this, period);
	}
}
