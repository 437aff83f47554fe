/*
 * A RelativeLayout that shows a photo as its background, with a 20dp delete button pinned to the
 * top-right corner. A placeholder background and a hidden button are set up at construction, and
 * only setting a non-null bitmap shows the button. Button clicks go to a handler built around this
 * view, and the listener it can reach is stored through setOnDeleteBtnClickListener.
 * setBackgroundBitmapFromFile decodes a file and passes the result to setBackgroundBitmap.
 */
package com.lordarex.libmars.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lordarex.libmars.R;
import com.lordarex.libmars.app.AppContext;
import com.lordarex.libmars.util.BitmapDecoder;

import java.io.File;

public class DeletablePhotoView extends RelativeLayout{

	ImageView deleteButton;
	OnDeleteClickListener deleteListener;
	Bitmap backgroundBitmap;

	public interface OnDeleteClickListener {
		public void onClick(View view);
	}

	public DeletablePhotoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	public DeletablePhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public DeletablePhotoView(Context context) {
		super(context);
		initViews(context);
	}

	private void initViews(Context context) {
		deleteButton = new ImageView(context);
		
		// Both sides are converted from dp so the button keeps the same physical size on every
		// screen density.
		int height = AppContext.dpToPx(context, 20.0F);
		int width = AppContext.dpToPx(context, 20.0F);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		deleteButton.setBackgroundResource(R.drawable.delete_icon);
		setBackgroundResource(R.drawable.noimg);
		deleteButton.setOnClickListener(new DeleteClickHandler(this));
		addView(deleteButton, lp);
		// The button is added hidden, so an empty placeholder offers nothing to delete.
		deleteButton.setVisibility(View.GONE);
	}

	public void setOnDeleteBtnClickListener(OnDeleteClickListener listener) {
		deleteListener = listener;
	}

	public Bitmap getBackgroundBitmap() {
		// A bitmap recycled elsewhere is reported as null, so callers never get a recycled bitmap.
		if (backgroundBitmap != null && backgroundBitmap.isRecycled()) {
			return null;
		}
		return backgroundBitmap;
	}

	public void setBackgroundBitmap(Bitmap bgBitmap) {
		// A null bitmap is ignored, keeping the previous background and button state.
		if (bgBitmap != null) {
			backgroundBitmap = bgBitmap;
			// The size is read before the background changes and, once the view has been laid out,
			// written back into the layout params. This keeps the view at its current on-screen size
			// rather than the bitmap's.
			int width = this.getWidth();
			int height = this.getHeight();
			setBackgroundDrawable(new BitmapDrawable(bgBitmap));
			if (this.getLayoutParams() != null && width > 0 && height > 0) {
				this.getLayoutParams().width = width;
				this.getLayoutParams().height = height;
			}
			if (deleteButton != null) {
				deleteButton.setVisibility(View.VISIBLE);
				deleteButton.requestFocus();
			}
		}
	}

	public void setBackgroundBitmapFromFile(File bitmapFile) {
		if(bitmapFile != null) {
			// If decoding returns null, setBackgroundBitmap ignores it and the view stays
			// unchanged.
			Bitmap bm = BitmapDecoder.decodeFile(bitmapFile);
			setBackgroundBitmap(bm);
		}
	}
}
