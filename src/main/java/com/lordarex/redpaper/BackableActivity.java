/*
 * Base activity that calls setHomeAsUp(true) after RPActivity's own onCreate has run.
 */
package com.lordarex.redpaper;

import android.os.Bundle;

public class BackableActivity extends RPActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHomeAsUp(true);
	}
}
