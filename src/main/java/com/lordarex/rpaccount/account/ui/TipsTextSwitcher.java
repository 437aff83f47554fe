/*
 * Shows the non-null tips of the last setTexts array one at a time. RollingTextView calls
 * showNextTip on a timer, and a tap reports the shown tip's index in that original array.
 */
package com.lordarex.rpaccount.account.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One line of tips at a time (RollingTextView turns them); a tap tells the callback which tip
 * was shown.
 */
public class TipsTextSwitcher extends TextSwitcher implements View.OnClickListener {

	public interface OnTipClickListener {
		void onTipClick(int index);
	}

	private final List<String> texts = new ArrayList<String>();
	/**
	 * Original array index of each kept tip, parallel to texts. For {"a", null, "c"}, texts is [a,
	 * c] and positions is [0, 2], so a tap while "c" shows reports 2.
	 */
	private final List<Integer> positions = new ArrayList<Integer>();
	private int index;
	private OnTipClickListener callback;

	public TipsTextSwitcher(Context context, AttributeSet attrs) {
		super(context, attrs);
		// setText writes into the hidden one of these two child views and flips to it, so the
		// switcher needs both.
		addView(new TextView(context));
		addView(new TextView(context));
		setOnClickListener(this);
	}

	/** Shows the first tip; null tips are left out. */
	public void setTexts(String[] tips) {
		texts.clear();
		positions.clear();
		for (int i = 0; i < tips.length; i++) {
			String tip = tips[i];
			if (tip != null) {
				texts.add(tip);
				positions.add(i);
			}
		}
		index = 0;
		setCurrentText(texts.isEmpty() ? "" : texts.get(0));
	}

	public void setCallback(OnTipClickListener callback) {
		this.callback = callback;
	}

	void showNextTip() {
		// With zero or one tip there is nothing to turn to, so the text stays as it is. With three
		// tips, index runs 0, 1, 2, 0.
		if (texts.size() > 1) {
			index = (index + 1) % texts.size();
			setText(texts.get(index));
		}
	}

	@Override
	public void onClick(View v) {
		// Ignoring taps when the list is empty keeps positions.get from failing on an empty list.
		if (callback != null && !texts.isEmpty()) {
			callback.onTipClick(positions.get(index));
		}
	}
}
