/*
 * A TextView that holds a countdown's end time, optional format, finish listener and server time
 * offset, read by a shared ticker runnable built around this view. Starting a countdown posts the
 * ticker to the view's message queue, and detaching removes any pending ticker posts.
 */
package com.lordarex.libmars.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CountdownTextView extends TextView {

	long endTime;
	OnCountDownFinishListener finishListener;
	String format;
	Runnable ticker = new CountdownTicker(this);
	long serverDiffTime = 0;

	public interface OnCountDownFinishListener {
		public void onCountDownFinish(CountdownTextView view);
	}

	public CountdownTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CountdownTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CountdownTextView(Context context) {
		super(context);
	}

	public void setOnCountDownFinishListener(OnCountDownFinishListener listener){
		finishListener = listener;
	}

	public void startCountdown(long _endTime){
		endTime = _endTime;
		// Leaves format as it was before, which is null if no format was ever given.
		post(ticker);
	}
	
	public void startCountdownWithFormat(long _endTime, String fmt) {
		endTime = _endTime;
		format = fmt;
		post(ticker);
	}

	/**
	 * Only stores the offset; call it before starting for it to take effect from the first tick.
	 */
	public void setServerDiffTime(long stime) {
		serverDiffTime = stime;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Removes every pending post of the ticker, so no tick runs after the view leaves its
		// window.
		removeCallbacks(ticker);
	}
}
