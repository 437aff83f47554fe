/*
 * onActivityResumed adds one and onActivityPaused takes one away, so resumed counts the activities
 * between those two calls. Zero means none is resumed. The other lifecycle callbacks change
 * nothing.
 */
package com.lordarex.libmars.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts the app's resumed activities, for AppContext.isPaused.
 */
class PauseTracker implements Application.ActivityLifecycleCallbacks {
	int resumed = 0;

	@Override
	public void onActivityResumed(Activity activity) {
		resumed++;
	}

	@Override
	public void onActivityPaused(Activity activity) {
		resumed--;
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
	}
}
