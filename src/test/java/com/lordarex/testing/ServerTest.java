package com.lordarex.testing;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.lordarex.rpaccount.account.AccountInfo;
import com.lordarex.rpaccount.account.AccountManager;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;

import server.StubServer;

/** Tests of the app against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

	protected StubServer server;

	/** Starts the server with the starting data and sends the app's requests there. */
	protected void startServer(String data) throws Exception {
		server = StubServer.start(0, data);
		System.setProperty("libcomm.server", server.url());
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
		info.setGender(server.account(uid).gender.charAt(0));
		AccountManager.getInstance().login(info);
	}

	/** A call made the way another client would make it, straight to the server. */
	protected void call(String pathAndQuery) throws Exception {
		try (InputStream in = new URL(server.url() + "/rpaccount/" + pathAndQuery).openStream()) {
			while (in.read() != -1) {
			}
		}
	}

	/** The dialog fragment shown by the activity now, or null. */
	public static Dialog shownDialog(FragmentActivity activity) {
		for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
			if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
					&& ((DialogFragment) f).getDialog().isShowing()) {
				return ((DialogFragment) f).getDialog();
			}
		}
		return null;
	}
}
