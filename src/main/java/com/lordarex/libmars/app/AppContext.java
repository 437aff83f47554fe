package com.lordarex.libmars.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.ImageView;

import com.lordarex.libmars.R;
import com.lordarex.libmars.util.ImageCache;
import com.lordarex.libmars.util.PreferenceHelper;
import com.maritan.libweixin.WeixinAppInfo;

import java.io.File;

/**
 * The app's Application base: reached from anywhere through getInstance(), it answers the app's
 * and the device's details, loads remote images and tracks whether an activity is shown.
 */
public class AppContext extends Application {

	/** Debug builds: debug toasts and checks. */
	public static boolean DEBUG = false;

	/** Test servers instead of the addresses of the release. */
	public static boolean testMode = false;

	/** The parameters getParam answers, by key. */
	public static final String[] paramKeys = {"channel", "version", "package", "android_id", "imei", "model", "os", "network"};

	private static AppContext instance;

	protected boolean releaseMode = !DEBUG;

	private final ImageCache imageCache = new ImageCache();
	private final PauseTracker pauseTracker = new PauseTracker();

	public static AppContext getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		registerActivityLifecycleCallbacks(pauseTracker);
	}

	public boolean isDebugMode() {
		return DEBUG;
	}

	public static int dpToPx(Context context, float dp) {
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}

	/**
	 * Shows the image at url in the view, fetched in the background and cached. The placeholders
	 * are shown while it loads, for an empty url and when it fails, in that order.
	 */
	public static void displayImage(String url, ImageView view, int[] placeholderRes) {
		if (TextUtils.isEmpty(url)) {
			view.setTag(R.id.libmars_image_url, null);
			view.setImageResource(placeholderRes[1]);
			return;
		}
		view.setTag(R.id.libmars_image_url, url);
		if (getInstance().imageCache.contains(url)) {
			view.setImageDrawable(getInstance().imageCache.get(url));
			return;
		}
		view.setImageResource(placeholderRes[0]);
		new ImageLoadTask(view, url, placeholderRes[2]).executeParallel(url);
	}

	/** A manifest meta-data value of the application, "" when there is none. */
	public String getMetaData(String key) {
		try {
			ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			if (info.metaData != null && info.metaData.get(key) != null) {
				return String.valueOf(info.metaData.get(key));
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";
	}

	public String getChannel() {
		return getMetaData("UMENG_CHANNEL");
	}

	public String getVersionName() {
		try {
			return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public boolean isAppInstalled(String packageName) {
		try {
			getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	public String getModel() {
		return Build.MODEL;
	}

	public String getAndroidId() {
		return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/** The device id, or null when the system withholds it. */
	public String getImei() {
		try {
			return ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getDeviceId();
		} catch (SecurityException e) {
			return null;
		}
	}

	/** The subscriber id, or null when the system withholds it. */
	public String getImsi() {
		try {
			return ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getSubscriberId();
		} catch (SecurityException e) {
			return null;
		}
	}

	public String getMac() {
		WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
		return wifi == null || wifi.getConnectionInfo() == null ? null : wifi.getConnectionInfo().getMacAddress();
	}

	/** The type of the active network (e.g. "WIFI", "MOBILE"), "unknown" without one. */
	public String getNetwork() {
		NetworkInfo info = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info == null ? "unknown" : info.getTypeName();
	}

	/** The value of one of paramKeys, or null. */
	public String getParam(String key) {
		switch (key) {
			case "channel": return getChannel();
			case "version": return getVersionName();
			case "package": return getPackageName();
			case "android_id": return getAndroidId();
			case "imei": return getImei();
			case "model": return getModel();
			case "os": return getOsVersion();
			case "network": return getNetwork();
			default: return null;
		}
	}

	/** Counts a call under the name, kept across starts; returns the new count (1 the first time). */
	public int getCounter(String name) {
		int count = PreferenceHelper.getIntPref(this, "LIBMARS_COUNTER_" + name, 0) + 1;
		PreferenceHelper.saveIntPref(this, "LIBMARS_COUNTER_" + name, count);
		return count;
	}

	/** True on the app's first start only: the first call records it. */
	public boolean isFirstLaunch(Context context) {
		boolean first = !PreferenceHelper.getBooleanPref(context, "LIBMARS_LAUNCHED", false);
		if (first) {
			PreferenceHelper.saveBooleanPref(context, "LIBMARS_LAUNCHED", true);
		}
		return first;
	}

	/** True while none of the app's activities is resumed. */
	public boolean isPaused() {
		return pauseTracker.resumed == 0;
	}

	/** The app's share link; the application class gives it. */
	public String getShareUrl() {
		return "";
	}

	public String getRootDir() {
		return Environment.getExternalStorageDirectory().getPath();
	}

	public String getPhotoDir() {
		return getRootDir() + File.separator + Environment.DIRECTORY_DCIM;
	}

	public ImageCache getImageCache() {
		return imageCache;
	}

	/** The rpaccount server's key for this app; the app's Application gives its own. */
	public String getAppKey() {
		return getMetaData("APP_KEY");
	}

	public AppConfig getAppConfig() {
		return new AppConfig(getAppKey(), getChannel());
	}

	public WeixinAppInfo getWeixinAppInfo() {
		return null;
	}

	public QQAppInfo getQQAppInfo() {
		return null;
	}

	public AliAppInfo getAliAppInfo() {
		return null;
	}
}
