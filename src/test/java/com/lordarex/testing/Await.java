package com.lordarex.testing;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** Waits for work on other threads (AsyncTask, the server) while the main looper runs. */
public final class Await {
	private Await() {
	}

	/** Runs the main looper until the condition holds; fails after five seconds. */
	public static void until(BooleanSupplier condition) {
		for (int i = 0; i < 500; i++) {
			ShadowLooper.idleMainLooper();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("condition not met within 5 s");
	}
}
