/*
 * Polls the visible window frame every 200 ms until its top offset repeats a nonzero value, then
 * calls hasNavigationBar.
 */
package com.lordarex.libmars.activity;

import android.graphics.Rect;

class KeyboardVisibilityChecker implements Runnable {

	final PtrMartianActivity activity;

	KeyboardVisibilityChecker(PtrMartianActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Rect r = new Rect();
		activity.decorView2.getWindowVisibleDisplayFrame(r);
		// If headerOffset starts at 0, tops of 75 then 75 stop polling on the second run.
		if (activity.headerOffset != 0 && activity.headerOffset == r.top) {
			// header offset no longer changing
			activity.hasNavigationBar();
		} else {
			activity.headerOffset = r.top;
			activity.decorView2.postDelayed(this, 200);
		}
	}

}
