// Stand-in for a pull-to-refresh library's refresh listener (obfuscated names kept as the app
// calls them).
package uk.co.senab.actionbarpulltorefresh.library.a;

import android.view.View;

public interface b_2 {
	/** A refresh started from a pull on the given view. */
	void a(View view);
}
