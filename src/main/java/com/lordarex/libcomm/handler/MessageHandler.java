package com.lordarex.libcomm.handler;

import android.os.Handler;
import android.os.Looper;

import com.lordarex.libcomm.utils.HttpUtils;

import java.util.Hashtable;

/**
 * Sends a GET in the background and hands its outcome to handleMessage on the main thread: what
 * is the answer's body, or null when the request failed.
 */
public abstract class MessageHandler implements Handler.Callback {

	public void sendRequest(final String url, final Hashtable<String, String> params) {
		final Handler handler = new Handler(Looper.getMainLooper(), this);
		new Thread(new Runnable() {
			@Override
			public void run() {
				String body = null;
				try {
					body = HttpUtils.get(url, params);
				} catch (Exception e) {
					e.printStackTrace();
				}
				handler.sendMessage(handler.obtainMessage(0, body));
			}
		}).start();
	}
}
