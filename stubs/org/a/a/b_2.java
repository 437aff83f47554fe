// Stand-in for a rating-prompt library (obfuscated names kept as the app calls them). Rating
// prompts are not rebuilt: launches are only logged; rating now opens the market page.
package org.a.a;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class b_2 {
	private static h market = new h();

	/** Sets the market. */
	public static void a(h m) {
		market = m;
	}

	/** Records an app launch; the prompt would come after the given days and launches. */
	public static void a(Context context, int days, int launches) {
		Log.d("AppRater", "launched; prompt after " + days + " days, " + launches + " launches");
	}

	/** Opens the market's rating page of the app. */
	public static void c(Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(market.detailsUrl(context.getPackageName())));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (Exception e) {
			Log.d("AppRater", "no market app", e);
		}
	}
}
