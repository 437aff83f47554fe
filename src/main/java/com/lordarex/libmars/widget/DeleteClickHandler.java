package com.lordarex.libmars.widget;

import android.view.View;

/**
 * The delete icon clears the photo back to the placeholder, then tells the listener.
 */
class DeleteClickHandler implements View.OnClickListener {
	final DeletablePhotoView view;

	DeleteClickHandler(DeletablePhotoView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.backgroundBitmap = null;
		view.setBackgroundResource(com.lordarex.libmars.R.drawable.noimg);
		view.deleteButton.setVisibility(View.GONE);
		if (view.deleteListener != null) {
			view.deleteListener.onClick(view);
		}
	}
}
