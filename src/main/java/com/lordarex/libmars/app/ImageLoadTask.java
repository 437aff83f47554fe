/*
 * Downloads one bitmap off the main thread and shows it in an ImageView. On success it wraps the
 * bitmap in a drawable, caches it under the url and shows it. On failure it shows failedRes.
 * Either way, the view changes only while its libmars_image_url tag still equals this task's url.
 */
package com.lordarex.libmars.app;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.lordarex.libcomm.async.DataTask;
import com.lordarex.libcomm.result.DataResult;
import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.libcomm.result.Result;
import com.lordarex.libmars.R;
import com.lordarex.libmars.util.UrlDataLoader;

/**
 * Fetches one image of AppContext.displayImage and shows it, unless the view has been given
 * another url meanwhile (a recycled list row).
 */
class ImageLoadTask extends DataTask<String, Bitmap> {
	private final ImageView view;
	private final String url;
	private final int failedRes;

	ImageLoadTask(ImageView view, String url, int failedRes) {
		this.view = view;
		this.url = url;
		this.failedRes = failedRes;
	}

	@Override
	protected Result doInBackground(String url) {
		Bitmap bitmap = UrlDataLoader.downloadBitmap(url);
		// A null bitmap becomes an ErrorResult with code -1, which leads to onError instead of
		// onSuccess.
		return bitmap == null ? new ErrorResult(-1, "Image not loaded: " + url) : new DataResult<Bitmap>(bitmap);
	}

	@Override
	public void onSuccess(Bitmap bitmap) {
		BitmapDrawable drawable = new BitmapDrawable(view.getResources(), bitmap);
		// The drawable is cached even when the view has moved on to another url, so a later
		// request for this url can be served from memory.
		AppContext.getInstance().getImageCache().put(url, drawable);
		if (url.equals(view.getTag(R.id.libmars_image_url))) {
			view.setImageDrawable(drawable);
		}
	}

	@Override
	public void onError(ErrorResult error) {
		if (url.equals(view.getTag(R.id.libmars_image_url))) {
			view.setImageResource(failedRes);
		}
	}
}
