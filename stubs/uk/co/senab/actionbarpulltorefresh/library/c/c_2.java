// Stand-in for a pull-to-refresh library's view delegate (obfuscated names kept as the app calls
// them): tells whether a view is scrolled to its top, so that a pull starts a refresh.
package uk.co.senab.actionbarpulltorefresh.library.c;

import android.view.View;

public interface c_2 {
	boolean a(View view);
}
