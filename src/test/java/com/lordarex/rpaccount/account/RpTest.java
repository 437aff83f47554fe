package com.lordarex.rpaccount.account;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.app.AppContext;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;

import server.StubServer;

/** The account client against the server stand-in, hosted in a plain MartianActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RpTest.App.class)
public abstract class RpTest {
	public static class App extends AppContext {
		@Override
		public String getAppKey() {
			return "test-key";
		}
	}

	protected StubServer server;
	protected ActivityController<MartianActivity> host;
	protected MartianActivity activity;

	/** Starts the server with the starting data, the session and the host activity. */
	protected void start(String data) throws Exception {
		server = StubServer.start(0, data);
		System.setProperty("libcomm.server", server.url());
		AccountUtils.init(RuntimeEnvironment.getApplication());
		host = Robolectric.buildActivity(MartianActivity.class).setup();
		activity = host.get();
	}

	@After
	public void stopServer() {
		if (server != null) {
			server.stop();
		}
	}

	/** Stores the session of a user of the starting data. */
	protected void signIn(long uid, String token) {
		AccountInfo info = new AccountInfo();
		info.setUid(uid);
		info.setToken(token);
		info.setNickname(server.account(uid).nickname);
		AccountManager.getInstance().login(info);
	}

	/** A call made the way another client would make it, straight to the server. */
	protected void call(String pathAndQuery) throws Exception {
		try (InputStream in = new URL(server.url() + "/rpaccount/" + pathAndQuery).openStream()) {
			while (in.read() != -1) {
			}
		}
	}

	/** The dialog shown by the host activity now, or null. */
	protected Dialog shownDialog() {
		for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
			if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
					&& ((DialogFragment) f).getDialog().isShowing()) {
				return ((DialogFragment) f).getDialog();
			}
		}
		return null;
	}
}
