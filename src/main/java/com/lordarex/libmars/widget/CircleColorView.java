/*
 * Draws one anti-aliased filled circle centred in the view, sized to its shorter side, in a color
 * that starts transparent and changes through setCircleColor.
 */
package com.lordarex.libmars.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircleColorView extends View {

	private int circleColor;
	private Paint paint;

	public CircleColorView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	public CircleColorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public CircleColorView(Context context) {
		super(context);
		initPaint();
	}

	private void initPaint() {
		// Starting transparent means nothing visible is drawn before a color is set.
		circleColor = getContext().getResources().getColor(android.R.color.transparent);
		
		paint = new Paint();
		paint.setColor(circleColor);
		paint.setAntiAlias(true);
	}

	public void setCircleColor(int circleColor) {
		this.circleColor = circleColor;

		// reset clears every paint setting, so anti-aliasing has to be turned back on.
		paint.reset();
		paint.setColor(circleColor);
		paint.setAntiAlias(true);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int viewWidth = getWidth();
		int viewHeight = getHeight();
		// Integer division, so a 100x60 view gets radius 30 centred at (50, 30).
		int radius = Math.min(viewWidth, viewHeight) / 2;

		canvas.drawCircle(viewWidth / 2, viewHeight / 2, radius, paint);
	}
}
