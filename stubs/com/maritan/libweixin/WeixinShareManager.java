// Stand-in for the maker's WeChat wrapper over the WeChat OpenSDK (share, sign-in, pay), written
// from its callers. It acts as if WeChat were installed and the user went through: a share
// reports success, a sign-in hands back a code naming the one WeChat user of this device; a payment
// always answers unpaid.
package com.maritan.libweixin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class WeixinShareManager {

	public static final String SCENE_FRIENDS = "friends";
	public static final String SCENE_CIRCLE = "circle";

	public interface ShareCallback {
		void onShareStart();

		void onShareSuccess();

		void onShareCancelled();

		void onShareError(String error);
	}

	/** Sign-in (SendAuth): the code goes to the server as wx_code. */
	public interface LoginCallback {
		void onLoginSuccess(String code);

		void onLoginError(String error);
	}

	public interface PayCallback {
		void onPaySuccess(String transactionId);

		void onPayError(String transactionId);

		void onPayCancel(String transactionId);
	}

	public interface PayResultCallback {
		void onOrderReady(String description, String amount);

		void onPayStart();

		void onPayFinish();

		void onPayError(String error);
	}

	/** The WeChat app as the SDK sees it. */
	public static class Api {
		public boolean isWXAppInstalled() {
			return true;
		}
	}

	private static final WeixinShareManager instance = new WeixinShareManager();

	public final Api api = new Api();

	/** What the last share handed to WeChat: scene, title, description, url. */
	public String[] lastShare;

	private WeixinAppInfo appInfo;
	private final List<PayCallback> payCallbacks = new ArrayList<PayCallback>();

	public static WeixinShareManager getInstance() {
		return instance;
	}

	public void init(Context context, WeixinAppInfo appInfo) {
		this.appInfo = appInfo;
	}

	public WeixinAppInfo getWeixinConfig() {
		return appInfo;
	}

	public void shareToFriends(String title, String description, String url, int thumbRes, ShareCallback callback) {
		share(SCENE_FRIENDS, title, description, url, callback);
	}

	public void shareToFriends(String title, String description, String url, Bitmap thumb, ShareCallback callback) {
		share(SCENE_FRIENDS, title, description, url, callback);
	}

	public void shareToCircle(String title, String description, String url, int thumbRes, ShareCallback callback) {
		share(SCENE_CIRCLE, title, description, url, callback);
	}

	public void shareToCircle(String title, String description, String url, Bitmap thumb, ShareCallback callback) {
		share(SCENE_CIRCLE, title, description, url, callback);
	}

	/** Images go to Moments; no callback. */
	public void shareImages(Activity activity, String title, List<String> imagePaths) {
		lastShare = new String[] {SCENE_CIRCLE, title, null, imagePaths.get(0)};
	}

	public void shareImage(String url, String title, Bitmap bitmap) {
		lastShare = new String[] {SCENE_CIRCLE, title, null, url};
	}

	private void share(String scene, String title, String description, String url, ShareCallback callback) {
		lastShare = new String[] {scene, title, description, url};
		if (callback != null) {
			callback.onShareStart();
			callback.onShareSuccess();
		}
	}

	public void login(Activity activity, LoginCallback callback) {
		callback.onLoginSuccess("weixin-user-of-this-device");
	}

	public void addListener(PayCallback callback) {
		payCallbacks.add(callback);
	}

	/**
	 * The order is placed and WeChat answers unpaid: onPayError, and every listener added with
	 * addListener hears onPayError with the request's description as the transaction.
	 */
	public void pay(Activity activity, WeixinPayRequest request, PayResultCallback callback) {
		callback.onOrderReady(request.description, String.valueOf(request.totalFee / 100f));
		callback.onPayError("未支付");
		for (PayCallback payCallback : payCallbacks) {
			payCallback.onPayError(request.description);
		}
	}
}
