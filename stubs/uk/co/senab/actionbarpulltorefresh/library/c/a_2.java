// Stand-in for a pull-to-refresh library's list delegate (obfuscated names kept as the app calls
// them): a list is ready for a pull when its first item is shown at the top.
package uk.co.senab.actionbarpulltorefresh.library.c;

import android.view.View;
import android.widget.AbsListView;

public class a_2 implements c_2 {
	@Override
	public boolean a(View view) {
		AbsListView list = (AbsListView) view;
		return list.getChildCount() == 0
				|| (list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop());
	}
}
