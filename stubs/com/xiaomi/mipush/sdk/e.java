// Stand-in for a push SDK's command result (obfuscated names kept as the app calls them).
package com.xiaomi.mipush.sdk;

import android.content.Intent;

import java.util.List;

public class e {
	private final Intent intent;

	e(Intent intent) {
		this.intent = intent;
	}

	/** The command, e.g. "register". */
	public String a() {
		return intent.getStringExtra(h.EXTRA_COMMAND);
	}

	/** The command's arguments (for "register": the registration id). */
	public List<String> b() {
		return intent.getStringArrayListExtra(h.EXTRA_ARGUMENTS);
	}

	/** 0 on success. */
	public long c() {
		return intent.getLongExtra(h.EXTRA_RESULT_CODE, -1L);
	}
}
