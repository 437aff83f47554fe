/*
 * Base activity with helpers that subclasses call directly: window and system-bar flags, screen
 * brightness, toasts and logging, launching intents and reading extras, search, and image capture
 * or picking. Capture and pick requests go out through startActivityForResult, and
 * onActivityResult routes both request codes into handleImageResult, which resolves a path and
 * reports to the registered ImageResultListener. The pending capture Uri survives recreation
 * through onSaveInstanceState and onCreate. finish() can become a two-press exit: the first call
 * shows the prompt and sets a flag that a delayed task clears after three seconds. The static
 * decorView field is shared by all instances and released in onDestroy only by the activity that
 * still owns it.
 */
package com.lordarex.libmars.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.SearchRecentSuggestions;
import android.provider.Settings;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.lordarex.libmars.R;
import com.lordarex.libmars.app.AppContext;
import com.lordarex.libmars.util.FileUtils;
import com.lordarex.libmars.util.LogUtils;
import com.lordarex.libmars.util.UriPathUtils;

import java.io.File;
import java.lang.reflect.Method;

public class BaseActivity extends ActionBarActivity {

    /**
     * Dark mode adds FLAG_FULLSCREEN and clears FLAG_FORCE_NOT_FULLSCREEN, and light mode does the
     * reverse, so the two flags are never left set together. The system UI part runs only when
     * supportHideNav is true. There, isDark takes precedence over allowImmersive.
     */
    @TargetApi(11)
    protected void setSystemBarsDark(boolean isDark, boolean supportHideNav, boolean allowImmersive) {
        // On KitKat and above the decor view also gets the system UI visibility flags
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && supportHideNav) {

            if (isDark) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            } else {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }

            // Stored in the shared static field so that onDestroy can release it; each call
            // overwrites whatever another instance stored there.
            decorView = getWindow().getDecorView();
            setSystemUiVisibility(decorView, isDark, allowImmersive);
        } else if (isDark) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }


    /**
     * Always leaves the window non-fullscreen. On the KitKat path, allowLightIcon takes precedence
     * over allowImmersive; with neither set, the navigation bar stays visible.
     */
    @TargetApi(11)
    protected void setNavigationBarStyle(boolean allowLightIcon, boolean supportHideNav, boolean allowImmersive) {
        // On KitKat and above the decor view also gets the system UI visibility flags
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && supportHideNav) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            decorView = getWindow().getDecorView();
            setLightSystemUi(decorView, allowLightIcon, allowImmersive);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Reads the current attributes, sets or clears both layout flags together, and writes them
     * back. Changing the returned object has no effect on the window until setAttributes is
     * called.
     */
    protected void setTranslucentFlags(boolean add) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        if (add) {
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        } else {
            layoutParams.flags &= ~(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        getWindow().setAttributes(layoutParams);
    }

    /**
     * setFlags with the same value and mask turns on only FLAG_FULLSCREEN and leaves every other
     * window flag as it was. Unlike setSystemBarsDark, it does not clear
     * FLAG_FORCE_NOT_FULLSCREEN.
     */
    protected void setFullscreenFlag() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * The pick code is one higher (886), so onActivityResult can tell the two requests apart.
     */
    private static final int REQUEST_CAPTURE_IMAGE = 885;
    private static final int REQUEST_PICK_IMAGE = REQUEST_CAPTURE_IMAGE + 1;

    /**
     * Uri of the pending or last chosen image. It is set before the camera starts, saved in
     * onSaveInstanceState and restored in onCreate so a recreated activity can still find the
     * capture file. handleImageResult resets it to null.
     */
    Uri imageUri = null;

    /**
     * Receives the outcome of captureImage or pickImage: a Uri with its resolved path, or a
     * cancellation when no Uri is available.
     */
    public interface ImageResultListener {
        void onImageSelected(Uri uri, String path);

        void onCaptureCancelled();
    }

    private ImageResultListener imageCallback = null;

    /**
     * Creates the output file first and points the camera at it with EXTRA_OUTPUT, so
     * onActivityResult reads the stored imageUri rather than the result intent. Any exception,
     * including a failure to create the file, is logged and no activity is started.
     */
    protected void captureImage(String dir, String prefix, String extension) {
        try {
            File tempFile = FileUtils.createTempFile(dir, prefix, extension);
            imageUri = Uri.fromFile(tempFile);

            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(takePictureIntent, REQUEST_CAPTURE_IMAGE);
        } catch (Exception e) {
            Log.e("capture", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Accepts an image of any subtype; the chosen Uri comes back as the result intent's data.
     */
    protected void pickImage() {
        Intent pickImageIntent = new Intent(Intent.ACTION_GET_CONTENT);
        pickImageIntent.setType("image/*");
        startActivityForResult(pickImageIntent, REQUEST_PICK_IMAGE);
    }

    /**
     * Only one listener is kept: a new call replaces the old one, and with null, results are
     * dropped silently.
     */
    public void setImageCallback(ImageResultListener imageCallback) {
        this.imageCallback = imageCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Default text for the two-press exit prompt; setExitPrompt can replace it afterwards.
        exitPrompt = getString(R.string.one_more_click_to_exit);

        // On a fresh start savedInstanceState is null, and imageUri keeps its null default.
        if (savedInstanceState != null) {
            imageUri = savedInstanceState.getParcelable("imageUri");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("imageUri", imageUri);
    }

    @Override
    protected void onDestroy() {
        // decorView is static and shared, so it is cleared only while it still belongs to this
        // activity's window. A newer activity that has stored its own decor view keeps it.
        if (decorView != null && decorView == getWindow().peekDecorView()) {
            decorView = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. A cancelled capture or pick calls no listener and leaves
        // imageUri as it was.
        if (requestCode == REQUEST_CAPTURE_IMAGE && resultCode == RESULT_OK) {
            handleImageResult(imageUri);
        } else if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK) {
            // For a pick, the Uri comes from the returned intent and replaces any earlier capture
            // Uri.
            imageUri = data.getData();
            handleImageResult(imageUri);
        }
    }

    /**
     * Content Uris are resolved to a path through UriPathUtils, and other schemes use getPath. For
     * example, the file Uri from captureImage yields the temp file's path directly. A null Uri is
     * reported as onCaptureCancelled.
     */
    private void handleImageResult(Uri imageUri2) {
        if (imageUri2 != null) {
            String path = imageUri2.getScheme().equals("content") ? getPathFromUri(imageUri2)
                    : imageUri2.getPath();
            if (imageCallback != null) {
                imageCallback.onImageSelected(imageUri2, path);
            }
        } else {
            if (imageCallback != null) {
                imageCallback.onCaptureCancelled();
            }
        }
        // Clears the pending Uri whichever branch ran, so a later result cannot reuse it.
        this.imageUri = null;
    }

    private String getPathFromUri(Uri imageUri2) {
        return UriPathUtils.getPathFromUri(this, imageUri2);
    }


	public void lockPortrait() {
		// 手机横竖屏
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	/**
	 * Both wrappers pass false for selectInitialQuery and globalSearch, so this app's search opens
	 * with the query, if any, not preselected.
	 */
	public void startSearchWithBundle(Bundle appData) {
		super.startSearch(null, false, appData, false);
	}

	public void startSearch(String initialQuery) {
		super.startSearch(initialQuery, false, null, false);
	}

	public void triggerSearch() {
		onSearchRequested();
	}

	/**
	 * The bundle a searchable activity receives under SearchManager.APP_DATA, such as one passed
	 * through startSearchWithBundle. It is null when the launching intent carries none.
	 */
	public Bundle getAppData() {
		return getIntent().getBundleExtra(SearchManager.APP_DATA);
	}

	public String getAppDataString(String key) {
		Bundle b = getAppData();
		if (b != null) {
			return b.getString(key);
		}
		return null;
	}

	/**
	 * The query text of a search intent, or null when the activity was not started by a search.
	 */
	public String getSearchQuery() {
		return getIntent().getStringExtra(SearchManager.QUERY);
	}

	/**
	 * The authority string and mode passed here must match the suggestion provider's declaration
	 * for the query to be stored.
	 */
	public void saveRecentQuery2(String query) {
		SearchRecentSuggestions suggestions = new SearchRecentSuggestions(
				BaseActivity.this, "com.lordarex.libmars.common.SuggestionProvider",
				1);
		suggestions.saveRecentQuery(query, null);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Only logs the new orientation. The activity receives this call only for the
		// configuration changes it declares it handles itself.
		switch (newConfig.orientation) {
		case Configuration.ORIENTATION_LANDSCAPE:
			logMessage("Landscape - onChange");
			break;
		case Configuration.ORIENTATION_PORTRAIT:
			logMessage("Portrait - onChange");
			break;
		case Configuration.ORIENTATION_UNDEFINED:
			break;
		}
	}

	@SuppressWarnings("deprecation")
    public int getShortestSide() {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		int shortestDimension = Math.min(metrics.widthPixels,
				metrics.heightPixels);
		return shortestDimension;
	}

    /**
     * The flag sets build on one another. FLAGS_VISIBLE_NAV lays content out behind the bars,
     * FLAGS_IMMERSIVE_LIGHT also hides the navigation bar, and FLAGS_IMMERSIVE_DARK also hides the
     * status bar. FLAGS_DARK_TRANSLUCENT hides the navigation bar, but without the
     * layout-fullscreen flag it does not lay content under the status bar.
     */
    public static final int FLAGS_VISIBLE_NAV = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    public static final int FLAGS_IMMERSIVE_LIGHT = FLAGS_VISIBLE_NAV |
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
    public static final int FLAGS_IMMERSIVE_DARK = FLAGS_IMMERSIVE_LIGHT |
            View.SYSTEM_UI_FLAG_FULLSCREEN;
    public static final int FLAGS_DARK_TRANSLUCENT = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

	public void initUmengAnalytics() {
		if (AppContext.getInstance().getMetaData("UMENG_CHANNEL")
				.equalsIgnoreCase("Play")) {
			org.a.a.b_2.a(new org.a.a.h());
			org.a.a.b_2
                    .a(this, 20, 40);
		} else {
            org.a.a.b_2.a(new org.a.a.h());
            org.a.a.b_2.a(this, 20, 40);
		}

	}

	public void initUmengPush() {

		if (AppContext.getInstance().getMetaData("UMENG_CHANNEL")
				.equalsIgnoreCase("Play")) {
            org.a.a.b_2.a(new org.a.a.h());
            org.a.a.b_2.c(this);
		} else {
            org.a.a.b_2.a(new org.a.a.h());
            org.a.a.b_2.c(this);

		}
	}

	/**
	 * Writing a system setting needs the write-settings permission. A SecurityException is caught
	 * and reported through showLongToast instead of propagating.
	 */
	public void setManualBrightnessMode() {
		try {
			Settings.System.putInt(getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
		} catch (SecurityException se) {
			this.showLongToast("修改亮度权限被禁止，无法完成此操作。");
		}
	}

	public void setAutoBrightnessMode() {
		try {
			Settings.System.putInt(getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
			// Besides switching the system mode, this resets the window's override to -1 so the
			// window follows the system brightness again.
			WindowManager.LayoutParams layoutParams = getWindow()
					.getAttributes();
			layoutParams.screenBrightness = -1;
			getWindow().setAttributes(layoutParams);
		} catch (SecurityException se) {
			this.showLongToast("修改亮度权限被禁止，无法完成此操作。");
		}
	}

	/**
	 * Any value other than the two system mode constants is ignored.
	 */
	public void setBrightnessMode(int mode) {
		if (mode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
			setAutoBrightnessMode();
		} else if (mode == Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) {
			setManualBrightnessMode();
		}
	}

	/**
	 * Returns -1 when the setting is not found; otherwise it returns the system brightness mode
	 * constant.
	 */
	public int getBrightnessMode() {
		int mode = -1;
		try {
			mode = Settings.System.getInt(getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS_MODE);
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
		return mode;
	}

	/**
	 * Sets brightness for this window only, on the window's 0 to 1 scale; the system setting is
	 * left unchanged.
	 */
	protected void setScreenBrightness(float brightness) {

		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		layoutParams.screenBrightness = brightness;
		getWindow().setAttributes(layoutParams);
	}

	/**
	 * Converts a 0-255 level to the window's 0-1 scale, mapping 0 to 5 so a level of 0 never
	 * yields zero brightness. For example, 0 gives 5/255 ≈ 0.02 and 128 gives about 0.50.
	 */
	protected void setScreenBrightnessLevel(int brightness) {

		if (brightness == 0) {
			brightness = 5; 
		}
		float f = brightness / 255.0F;
		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		layoutParams.screenBrightness = f;
		getWindow().setAttributes(layoutParams);
	}

	/**
	 * 获取屏幕亮度
	 * 
	 * @return 屏幕亮度0-255
	 */
	protected int getScreenBrightness() {
		// Truncates the window value times 255, so 0.5 gives 127. A negative override, such as the
		// -1 set by setAutoBrightnessMode, gives -255.
		float value = getWindow().getAttributes().screenBrightness * 255f;
		return (int) value;
	}

	/**
	 * Failures, such as no app handling the market scheme, are swallowed and nothing happens.
	 */
	public void openMarketDetails(String packageName) {
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("market://details?id=" + packageName)));
		} catch (Exception e) {
		}
	}

	public void openMarketSelf() {
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("market://details?id=" + getPackageName())));
		} catch (Exception e) {
		}
	}

	/**
	 * Opens this app's own details page, not packageName's. packageName chooses which installed
	 * store app must handle the intent, and any failure is swallowed.
	 */
	public void openMarketInStore(String packageName) {
		try {
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
					+ getPackageName()));
			i.setPackage(packageName);
			startActivity(i);
		} catch (Exception e) {
		}
	}

	/**
	 * The view intent always goes through a chooser; if starting it fails, the errorMsg string
	 * resource is shown instead.
	 */
	public void openBrowser(Uri uri, int errorMsg) {
		try {
			startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW,
					uri), getString(R.string.choose_browser)));
		} catch (Exception tr) {
			showLongToastRes(errorMsg);
		}
	}

	/**
	 * Unlike the market helpers, this does not catch failures, so a URL that no app can handle
	 * throws.
	 */
	public void openUrl(String url) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	/**
	 * Uses the deprecated Display getters, so the result follows the current orientation; the same
	 * holds for getScreenHeight.
	 */
	public int getScreenWidth() {
		@SuppressWarnings("deprecation")
		int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		return screenWidth;
	}

	public int getScreenHeight() {
		@SuppressWarnings("deprecation")
		int screenWidth = getWindowManager().getDefaultDisplay().getHeight();
		return screenWidth;
	}

	/**
	 * The title serves as both the subject extra and the chooser heading.
	 */
	public void shareText(String title, String body) {
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, title);
		sendIntent.putExtra(Intent.EXTRA_TEXT, body);
		startActivity(Intent.createChooser(sendIntent, title));
	}

	public void shareTextWithTitle(String text) {
		shareText(getString(R.string.share_title), text);
	}

	/**
	 * The int is the request code that later comes back to onActivityResult, and the bundle's
	 * entries are copied into the intent's extras.
	 */
	public void launchActivityForResultWithBundle(Class<? extends Activity> clazz,
			Bundle bundle, int resultCode) {
		Intent i = new Intent(this, clazz);
		i.putExtras(bundle);
		startActivityForResult(i, resultCode);
	}

	public void launchActivityForResult(Class<? extends Activity> clazz, int resultCode) {
		Intent i = new Intent(this, clazz);
		startActivityForResult(i, resultCode);
	}

	public void launchActivity(Class<? extends Activity> clazz) {
		Intent i = new Intent(this, clazz);
		startActivity(i);
	}

	public void launchActivityWithBundle(Class<? extends Activity> clazz, Bundle bundle) {
		Intent i = new Intent(this, clazz);
		i.putExtras(bundle);
		startActivity(i);
	}

	/**
	 * dialNumber only opens the dialer with the number filled in, while callNumber places the call
	 * and so needs the call permission.
	 */
	public void dialNumber(String num) {
		startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + num)));
	}

	public void callNumber(String num) {
		startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + num)));
	}

	/**
	 * These readers return null or the given default when the launching intent has no extras at
	 * all. Bundle getters also return null or the default when the key is missing.
	 */
	public String getIntentString(String key) {

		Bundle c = getIntent().getExtras();
		if (c != null) {
			return c.getString(key);
		}
		return null;
	}

	public int getIntentInt(String key, int defaultValue) {
		Bundle c = getIntent().getExtras();
		if (c != null) {
			return c.getInt(key, defaultValue);
		}
		return defaultValue;
	}

	public Long getIntentLong(String key, long defaultValue) {
		Bundle c = getIntent().getExtras();
		if (c != null) {
			return c.getLong(key, defaultValue);
		}
		return defaultValue;
	}

	public boolean getIntentBoolean(String key, boolean defaultValue) {
		Bundle c = getIntent().getExtras();
		if (c != null) {
			return c.getBoolean(key, defaultValue);
		}
		return defaultValue;
	}

	/**
	 * Each toast helper also logs its text through logMessage or logStringResource, tagged with
	 * the activity's local class name.
	 */
	public void showLongToastRes(int resId) {
		Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
		logStringResource(resId);
	}

	/**
	 * Lets code on a background thread post the message. runOnUiThread runs the task at once when
	 * already on the UI thread and queues it otherwise.
	 */
	public void showMessageAsync(final String message) {
		this.runOnUiThread(new ShowMessageTask(this, message));
	}

	/**
	 * A null or empty message is replaced by the unknown-error string before it is shown and
	 * logged.
	 */
	public void showLongToast(String msg) {
		if (TextUtils.isEmpty(msg)) {
			msg = getString(R.string.unknown_error);
		}
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
		logMessage(msg);
	}

	public void showToastWithListener(String msg, String buttonText, final FinishListener finishlistener) {
		if (TextUtils.isEmpty(msg)) {
			msg = getString(R.string.unknown_error);
		}
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
		logMessage(msg);
	}

	public void showShortToast(String msg) {
		if (TextUtils.isEmpty(msg)) {
			msg = getString(R.string.unknown_error);
		}
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
		logMessage(msg);
	}
	public void showShortToastMessage(String msg) {
		if (TextUtils.isEmpty(msg)) {
			msg = getString(R.string.unknown_error);
		}
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
		logMessage(msg);
	}
	public void showShortToastRes(int resId) {
		Toast.makeText(this, resId, Toast.LENGTH_LONG).show();
		logStringResource(resId);
	}

	/**
	 * Shown only when AppContext.DEBUG is true; otherwise nothing is shown or logged.
	 */
	public void showDebugToast(String msg) {
		if (AppContext.DEBUG)
			showLongToast(msg);
	}

	public void showDebugToastRes(int resId) {
		if (AppContext.DEBUG)
			showLongToastRes(resId);
	}

	public void logMessage(String msg) {
		LogUtils.log(getLocalClassName(), msg);
	}

	public void logStringResource(int resId) {
		LogUtils.log(getLocalClassName(), getString(resId));
	}
	/**
	 * A window feature has to be requested before content is added, so call this before
	 * setContentView.
	 */
	protected void requestNoTitle() {
		supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Deprecated
	public void setStatusBarColorRes(int resId) {
		setStatusBarColor(getResources().getColor(resId), false);
	}

	@Deprecated
	public void setStatusBarColorLightRes(int resId) {
		setStatusBarColor(getResources().getColor(resId), true);
	}

	@Deprecated
	public void setTranslucentStatusBar() {
		// Translucent status exists only from API 19, so older versions are left unchanged.
		if (Build.VERSION.SDK_INT >= 19) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}

	/**
	 * Looks up the platform's status_bar_height dimension by name, and returns 0 when that
	 * resource is absent.
	 */
	public int getStatusBarHeight() {
		int result = 0;
		int resourceId = this.getResources().getIdentifier("status_bar_height",
				"dimen", "android");
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

    @Deprecated
	public void setStatusBarColor(int resId, boolean isLight) {
	}

    /**
     * One decor view shared by all instances. The system-bar methods set it, and onDestroy clears
     * it in the activity that owns it.
     */
    public static View decorView;

    /**
     * isDark wins, then supportHideNav. setSystemBarsDark passes its allowImmersive argument in as
     * supportHideNav.
     */
    @TargetApi(11)
    public static void setSystemUiVisibility(View v, boolean isDark, boolean supportHideNav) {
        if (isDark) {
            v.setSystemUiVisibility(FLAGS_IMMERSIVE_DARK);
        } else if (supportHideNav) {
            v.setSystemUiVisibility(FLAGS_IMMERSIVE_LIGHT);
        } else {
            v.setSystemUiVisibility(FLAGS_VISIBLE_NAV);
        }
    }


    @TargetApi(11)
    public static void setLightSystemUi(View v, boolean allowLightIcon, boolean allowImmersive) {
        if (allowLightIcon) {
            v.setSystemUiVisibility(FLAGS_DARK_TRANSLUCENT);
        } else if (allowImmersive) {
            v.setSystemUiVisibility(FLAGS_IMMERSIVE_LIGHT);
        } else {
            v.setSystemUiVisibility(FLAGS_VISIBLE_NAV);
        }
    }

    /**
     * Hook run right after the activity is finished by finish or finishNow; it is empty by
     * default.
     */
    protected void onActivityFinished(){

    }

	/**
	 * Finishes immediately, skipping the two-press exit check in finish.
	 */
	public void finishNow() {
        super.finish();
        onActivityFinished();
    }

    public interface FinishListener {
        void onExitConfirmed();
    }

    /**
     * With exitConfirm on, the first call only sets exiting, shows exitPrompt and schedules
     * ResetFlagTask after 3000 ms; a second call within that window really finishes. For example,
     * a call at 0 s shows the prompt, one at 2 s finishes, and one at 4 s would show the prompt
     * again.
     */
    @Override
    public void finish() {
        if (exitConfirm && !exiting) {
            exiting = true;
            showLongToast(exitPrompt);
            new Handler().postDelayed(new ResetFlagTask(this), 3000);
        } else {
            super.finish();
            onActivityFinished();
        }
    }


    /**
     * Clears exiting so the next finish shows the prompt again. It holds the activity until the
     * delayed post runs.
     */
    private static class ResetFlagTask implements Runnable {
        final BaseActivity activity;
        public ResetFlagTask(BaseActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.exiting = false;
        }
    }

    private boolean exitConfirm = false;

    public boolean isExitConfirm() {
        return exitConfirm;
    }

    public void setExitConfirm(boolean exitConfirm) {
        this.exitConfirm = exitConfirm;
    }

    /**
     * Package-private so that ResetFlagTask can clear it; true only during the three seconds after
     * the prompt.
     */
    boolean exiting = false;
    private String exitPrompt;

    public void setExitPrompt(String exitPrompt) {
        this.exitPrompt = exitPrompt;
    }

    /**
     * Cached navigation bar size; -1 means it has not been computed yet.
     */
    private int navigationBarHeight = -1;

    /**
     * ONLY Works for Android KitKat Above!! Detect Height of NavigationBar
     * Elements.
     *
     * @return Height of NavigationBar
     */
    @TargetApi(14)
    public int getNavigationBarHeight() {

        // Below API 19 this returns 0 without touching the cache.
        if (Build.VERSION.SDK_INT < 19) {
            return 0;
        }

        // The first call from API 19 on fixes the cached value, including the orientation read
        // below, so later calls return it even after a rotation.
        if (navigationBarHeight != -1) {
            return navigationBarHeight;
        } else {
            navigationBarHeight = 0;
        }
        if (!hasNavigationBar()) {
            return navigationBarHeight;
        }

        int orientation = getResources().getConfiguration().orientation;
        int resourceId;
        // Large screens read a landscape height resource, while smaller screens in landscape read
        // the bar's width instead.
        if (isLargeScreen()) {
            resourceId = getResources().getIdentifier(
                    orientation == Configuration.ORIENTATION_PORTRAIT ? "navigation_bar_height"
                            : "navigation_bar_height_landscape", "dimen", "android");
        } else {
            resourceId = getResources().getIdentifier(
                    orientation == Configuration.ORIENTATION_PORTRAIT ? "navigation_bar_height"
                            : "navigation_bar_width", "dimen", "android"); // 部分手机的返回条在右侧
        }

        // When the named dimension is missing, the cached value stays 0.
        if (resourceId > 0) {
            navigationBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return navigationBarHeight;
    }

    /**
     * Checks if NavigationBar has own place, i.e. the home, search and
     * return buttons.
     *
     * @return Returns true if device has NavigationBar elements and false if
     * not.
     */

    @TargetApi(14)
    boolean hasNavigationBar() {

        boolean hasSoftwareKeys = true;
        String navBarOverride = "";

        if (Build.VERSION.SDK_INT >= 19) {

            // Reads the qemu.hw.mainkeys property through reflection on the hidden
            // SystemProperties.get. Any failure leaves navBarOverride unset, so it matches neither
            // value checked below.
            try {
                Class<?> c = Class.forName("android.os.SystemProperties");
                Method m = c.getDeclaredMethod("get", String.class);
                m.setAccessible(true);
                navBarOverride = (String) m.invoke(null, "qemu.hw.mainkeys");
            } catch (final Throwable e) {
                // ignore
            }

        }

        Resources resources = getResources();
        final int id = resources.getIdentifier("config_showNavigationBar", "bool",
                "android");
        if (id != 0) {
            // config_showNavigationBar is used when the resource exists. An override of 1 reports
            // no navigation bar and 0 forces one.
            hasSoftwareKeys = resources.getBoolean(id);
            // the emulator property overrides the framework configuration
            if ("1".equals(navBarOverride)) {
                hasSoftwareKeys = false;
            } else if ("0".equals(navBarOverride)) {
                hasSoftwareKeys = true;
            }
        } else {
            // Without that resource, a device with no permanent menu key is taken to have
            // on-screen navigation.
            hasSoftwareKeys = !ViewConfiguration.get(this).hasPermanentMenuKey();
        }
        return hasSoftwareKeys;
    }

    /**
     * True for large and xlarge layouts, because the masked size bucket is compared with >=.
     */
    private boolean isLargeScreen() {
        return (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

}
