// Stand-in for the maker's WeChat callback screen (wxapi entry activities extend it). The
// WeChat stand-in answers in place, so nothing comes here: it closes at once.
package com.maritan.libweixin;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
