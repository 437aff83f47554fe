/*
 * Runnable that advances the activity's countdown by one step per run, displays it as days plus
 * hh:mm:ss in keywordText, and reposts itself on the activity's handler after 1000 ms until all
 * four fields are zero.
 */
package com.lordarex.rpaccount.account.activity;

class VirtualGuestRedpaperCountdownTask implements Runnable {

	final VirtualGuestRedpaperActivity activity;
	
	VirtualGuestRedpaperCountdownTask(VirtualGuestRedpaperActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		// tickCountdown runs before formatting, so the text shows the values after this step.
		activity.tickCountdown();
		String realCountDown = activity.formatDays(activity.countdownDays) +
				activity.pad2(activity.countdownHours) + ":"
				+ activity.pad2(activity.countdownMinutes) + ":"
				+ activity.pad2(activity.countdownSeconds);
		activity.keywordText.setText(realCountDown);
		// Refresh once the countdown reaches zero, otherwise tick again in a second
		if(activity.countdownDays == 0 && activity.countdownHours == 0 
				&& activity.countdownMinutes == 0 && activity.countdownSeconds == 0) {
			activity.refreshUi();
		} else {
			// Reposting the same instance keeps a single loop running. Once all four fields are
			// zero, refreshUi runs instead and the loop stops.
			activity.handler.postDelayed(this, 1000);
		}		
	}

}
