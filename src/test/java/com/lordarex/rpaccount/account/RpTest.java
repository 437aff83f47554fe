package com.lordarex.rpaccount.account;

import android.app.Dialog;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.app.AppContext;
import com.lordarex.testing.ServerTest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The account client against the server stand-in, hosted in a plain MartianActivity. */
@Config(application = RpTest.App.class)
public abstract class RpTest extends ServerTest {
	public static class App extends AppContext {
		@Override
		public String getAppKey() {
			return "test-key";
		}
	}

	protected ActivityController<MartianActivity> host;
	protected MartianActivity activity;

	/** Starts the server with the starting data, the session and the host activity. */
	protected void start(String data) throws Exception {
		startServer(data);
		AccountUtils.init(RuntimeEnvironment.getApplication());
		host = Robolectric.buildActivity(MartianActivity.class).setup();
		activity = host.get();
	}

	/** The dialog shown by the host activity now, or null. */
	protected Dialog shownDialog() {
		return shownDialog(activity);
	}
}
