// Stand-in for a pull-to-refresh library's header transformer (obfuscated names kept as the app
// calls them): the view shown above the content while a refresh runs.
package uk.co.senab.actionbarpulltorefresh.library;

import android.content.Context;
import android.view.View;

public abstract class g {
	/** The header view, made once for the layout it is shown in. */
	public abstract View a(Context context);

	/** Shows the refreshing state or the idle state. */
	public abstract void a(boolean refreshing);
}
