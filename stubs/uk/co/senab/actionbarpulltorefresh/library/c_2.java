// Stand-in for a pull-to-refresh library's default header (obfuscated names kept as the app calls
// them): a coloured bar with a text that tells whether a refresh runs.
package uk.co.senab.actionbarpulltorefresh.library;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class c_2 extends g {
	private TextView header;
	private int color = Color.rgb(0x33, 0x99, 0xcc);

	@Override
	public View a(Context context) {
		if (header == null) {
			header = new TextView(context);
			header.setGravity(Gravity.CENTER);
			header.setTextColor(Color.WHITE);
			header.setBackgroundColor(color);
			header.setVisibility(View.GONE);
		}
		return header;
	}

	@Override
	public void a(boolean refreshing) {
		if (header != null) {
			header.setText(refreshing ? "正在刷新…" : "");
			header.setVisibility(refreshing ? View.VISIBLE : View.GONE);
		}
	}

	/** The header colour. */
	public void a(int color) {
		this.color = color;
		if (header != null) {
			header.setBackgroundColor(color);
		}
	}

	public View h() {
		return header;
	}
}
