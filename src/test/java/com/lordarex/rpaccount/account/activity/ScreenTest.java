package com.lordarex.rpaccount.account.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.lordarex.rpaccount.account.RpTest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Opens the account screens as their callers do, against the server stand-in. */
public abstract class ScreenTest extends RpTest {

	/** Creates, starts and resumes the screen with the extras. */
	protected <T extends Activity> T open(Class<T> screen, Bundle extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		if (extras != null) {
			intent.putExtras(extras);
		}
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** The screen the activity opened last, by class name (null: none). */
	protected static String opened(Activity activity) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		return next == null ? null : next.getComponent().getShortClassName().replaceFirst(".*\\.", "");
	}

	protected static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	protected static String text(android.app.Dialog dialog, int id) {
		return text(dialog.getWindow().getDecorView(), id);
	}

	protected static String text(android.view.View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	protected static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}
}
