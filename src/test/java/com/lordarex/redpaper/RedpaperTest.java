package com.lordarex.redpaper;

import com.lordarex.redpaper.application.RPConfigSingleton;
import com.lordarex.testing.ServerTest;

/** The app as the manifest makes it (RPConfigSingleton), against the server stand-in. */
public abstract class RedpaperTest extends ServerTest {

	protected RPConfigSingleton app() {
		return RPConfigSingleton.getInstance();
	}
}
