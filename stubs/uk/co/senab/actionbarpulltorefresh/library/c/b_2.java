// Stand-in for a pull-to-refresh library's scroll delegate (obfuscated names kept as the app calls
// them): a view is ready for a pull when it is not scrolled down.
package uk.co.senab.actionbarpulltorefresh.library.c;

import android.view.View;

public class b_2 implements c_2 {
	@Override
	public boolean a(View view) {
		return view.getScrollY() <= 0;
	}
}
