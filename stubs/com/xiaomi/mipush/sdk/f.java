// Stand-in for a push SDK's message (obfuscated names kept as the app calls them).
package com.xiaomi.mipush.sdk;

import android.content.Intent;

public class f {
	private final Intent intent;

	f(Intent intent) {
		this.intent = intent;
	}

	/** The message's content (payload). */
	public String d() {
		return intent.getStringExtra(h.EXTRA_CONTENT);
	}
}
