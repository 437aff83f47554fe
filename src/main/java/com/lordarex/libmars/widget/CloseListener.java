/*
 * Set an instance as a view's OnTouchListener. Each touch then goes to the GestureDetector, which
 * calls back into this class, and a qualifying fling calls the subclass's onClose.
 */
package com.lordarex.libmars.widget;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Closes a screen on a swipe to the right: a fling that goes further right than up or down.
 */
public abstract class CloseListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {
	private final GestureDetector gestureDetector;

	public CloseListener(Context context) {
		gestureDetector = new GestureDetector(context, this);
	}

	public abstract void onClose();

	public GestureDetector getGestureDetector() {
		return gestureDetector;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Accepting the down event keeps the detector tracking the gesture. Without it, onFling
		// would never be reached.
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// The detector can report a fling without its starting event.
		if (e1 == null) {
			return false;
		}
		float dx = e2.getX() - e1.getX();
		// The right move must be more than twice the vertical move. dx 100 with dy 40 closes (100
		// > 80); dy 60 does not (100 < 120).
		if (dx > 0 && dx > 2 * Math.abs(e2.getY() - e1.getY())) {
			onClose();
			return true;
		}
		return false;
	}
}
