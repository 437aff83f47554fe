// Stand-in for the maker's wrapper over the Tencent QQ Connect SDK (share and sign-in), written
// from its callers. It acts as if QQ were installed and the user went through: a share reports
// success, a sign-in hands back an openid and an access token.
package com.lordarex.libqq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lordarex.libmars.app.QQAppInfo;

import java.util.ArrayList;
import java.util.UUID;

public class QQAPIInstance {

	public static final String SCENE_QQ = "qq";
	public static final String SCENE_QZONE = "qzone";

	public interface QQShareReceiver {
		void onShareSuccessed(String uId);

		void onCancelled();

		void onShareError(int errorCode, String uiMessage);
	}

	/** Sign-in: openid and access token go to the server as qq_openid and qq_access_token. */
	public interface QQLoginReceiver {
		void onLoginSuccessed(String openid, String accessToken);

		void onLoginError(int errorCode, String uiMessage);
	}

	private static final QQAPIInstance instance = new QQAPIInstance();

	/** What the last share handed to QQ: scene, title, summary, target url, first image. */
	public String[] lastShare;

	public static QQAPIInstance getInstance() {
		return instance;
	}

	/** The app id matters to QQ alone; the stand-in needs none. */
	public void init(QQAppInfo appInfo, Context context) {
	}

	public void startQQShare(Activity activity, String title, String summary, String targetUrl,
			String imageUrl, QQShareReceiver receiver) {
		share(SCENE_QQ, title, summary, targetUrl, imageUrl, receiver);
	}

	public void startQzoneShare(Activity activity, String title, String summary, String targetUrl,
			ArrayList<String> imageUrls, QQShareReceiver receiver) {
		share(SCENE_QZONE, title, summary, targetUrl, imageUrls.isEmpty() ? null : imageUrls.get(0), receiver);
	}

	private void share(String scene, String title, String summary, String targetUrl, String image,
			QQShareReceiver receiver) {
		lastShare = new String[] {scene, title, summary, targetUrl, image};
		receiver.onShareSuccessed(UUID.randomUUID().toString());
	}

	public void login(Activity activity, QQLoginReceiver receiver) {
		receiver.onLoginSuccessed(UUID.randomUUID().toString(), UUID.randomUUID().toString());
	}

	/** QQ's activity result; the stand-in answers in place, so there is nothing to hand on. */
	public void setQQActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
