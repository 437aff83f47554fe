// Stand-in for Tencent Bugly (crash reports): the set-up is logged; nothing is reported.
package com.tencent.bugly;

import android.content.Context;
import android.util.Log;

public class Bugly {

	public static void init(Context context, String appId, boolean debug) {
		Log.d("Bugly", "init " + appId);
	}
}
