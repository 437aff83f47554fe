package com.lordarex.rpaccount.account.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.lordarex.redpaper.res.R;
import com.lordarex.redpaper.RedpaperTest;
import com.lordarex.testing.Await;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


/** Opens the account screens as their callers do, in the app, against the server stand-in. */
public abstract class ScreenTest extends RedpaperTest {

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

	/** Types the texts into the fields: id, text, id, text... */
	protected static void type(Activity activity, Object... idsAndTexts) {
		for (int i = 0; i < idsAndTexts.length; i += 2) {
			((TextView) activity.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
		}
	}

	/** Taps open in the grab popup shown and returns the screen the grab opens. */
	protected static Intent openInPopup(Activity screen) {
		shadowOf(Looper.getMainLooper()).idle();
		ShadowDialog.getLatestDialog().findViewById(R.id.rd_grab_open).performClick();
		Await.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
		return shadowOf(screen).getNextStartedActivity();
	}
}
