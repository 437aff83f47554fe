/*
 * A GridView that measures all of its rows instead of limiting its height. This lets it show its
 * full content inside a parent that scrolls.
 */
package com.lordarex.redpaper.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {

	public MyGridView(Context context, AttributeSet attrs){
		super(context,attrs);
	}
	
	public MyGridView(Context context){
		super(context);
	}
	
	public MyGridView(Context context,AttributeSet attrs,int defStyle){
		super(context,attrs,defStyle);
	}
	
	@Override
	public void onMeasure(int widthSpec,int heightSpec){
		// The height is replaced with AT_MOST and the largest size a MeasureSpec can hold, so the
		// grid reports its full content height. The shift by 2 keeps the size clear of the two top
		// bits, which hold the mode.
		heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthSpec,heightSpec);
	}
	
	
}
