package com.lordarex.libmars.widget;

import com.lordarex.libmars.util.TimeUtils;

/**
 * One tick of CountdownTextView: shows the time left to the end time, by the clock corrected with
 * the server's offset, as HH:mm:ss every second; at the end shows the format text (or zero) and
 * calls the listener.
 */
class CountdownTicker implements Runnable {
	final CountdownTextView view;

	CountdownTicker(CountdownTextView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.removeCallbacks(this);
		long left = view.endTime - (System.currentTimeMillis() + view.serverDiffTime);
		if (left > 0) {
			view.setText(TimeUtils.formatCountdown(left));
			view.postDelayed(this, 1000);
		} else {
			view.setText(view.format != null ? view.format : TimeUtils.formatCountdown(0));
			if (view.finishListener != null) {
				view.finishListener.onCountDownFinish(view);
			}
		}
	}
}
