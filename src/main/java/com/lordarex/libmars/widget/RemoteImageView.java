/*
 * Shows an image fetched from a URL, trying the app-wide ImageCache first and otherwise an
 * AsyncTask that downloads, decodes and caches the bitmap. remoteUrl, loadedUrl, remoteBitmap,
 * retryCount and the volatile idle flag are shared by the caller's thread and the task, so a
 * result is shown only if its URL is still the wanted one and the view is not idle. reset() stops
 * pending work and frees the bitmap before a view is reused.
 */
package com.lordarex.libmars.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.lordarex.libmars.app.AppContext;
import com.lordarex.libmars.util.BitmapDecoder;
import com.lordarex.libmars.util.ImageCache;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.RejectedExecutionException;

public class RemoteImageView extends ImageView {
	private static String LOG_TAG = "RemoteImageView";

	private String remoteUrl;
	private String loadedUrl;
	private Bitmap remoteBitmap = null;
	private Integer defaultImage;
	private int position = -1;
	/**
	 * true until a load starts and again after reset(); the download loop reads it between chunks
	 * on a background thread, hence volatile.
	 */
	private volatile boolean idle =true;
	private OnRemoteImageLoadedListener loadedListener;
	
	class ImageDownloadTask extends AsyncTask<String, Void, String> {

		private String url;

		@Override
		protected void onPreExecute() {
			restoreDefaultImage();
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			return downloadImage(params);
		}

		@Override
		protected void onPostExecute(String result) {
			finishDownload(result);
		}

		public String downloadImage(String... params) {
			url = params[0];
			Log.e("taskurl", url);
			InputStream input = null;
			try {
				URL imageUrl = new URL(com.lordarex.libcomm.http.request.Request.toServerUrl(url));
				ByteArrayOutputStream cache = null;

				try {
					cache = new ByteArrayOutputStream();
					input = imageUrl.openStream();
					byte[] buf = new byte[1024];
					int count;
					// Stops reading as soon as reset() sets idle, and the partial data is then
					// thrown away.
					while (!idle && -1 != (count=input.read(buf))) {
						cache.write(buf, 0, count);
					}
					if(idle)
						return null;
					// Kept in the shared field so finishDownload and getRemoteBitmap see it; the
					// cache key is the URL as given, not its server form.
					remoteBitmap = BitmapDecoder.decode(cache.toByteArray());

					try {
						if (remoteBitmap != null)
							AppContext.getInstance().getImageCache()
									.put(url, new BitmapDrawable(getResources(), remoteBitmap));
					} catch (NullPointerException e) {
					}

				} catch (IOException e) {

				} finally {
					if (input != null)
						try {
							input.close();
						} catch (IOException e) {
						}

				}

			} catch (MalformedURLException e) {
			}

			return url;
		}

		public void finishDownload(String result) {
			super.onPostExecute(result);
			// Ignored if the view was given another URL meanwhile or was reset. A failed decode
			// calls setImageUrl again, which counts a retry: on a fresh view, failures raise
			// retryCount to 1, 2, 3 with a new download each, and the fourth failure makes it 4 >
			// 3, so the default image is shown after four attempts in all.
			if (url != null && url.equals(remoteUrl) && !idle) {
				if (remoteBitmap == null) {
					setImageUrl(result);
				}
				else{
					if(loadedListener!=null)
						loadedListener.onImageLoaded(remoteBitmap);
					setImageBitmap(remoteBitmap);
					loadedUrl = result;
				}
					
			}

				
		}
	}

	public RemoteImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public RemoteImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public RemoteImageView(Context context) {
		super(context);
		init();
	}
	
	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public String getRemoteImageUrl(){
		return remoteUrl;
	}

	private static int MAX_RETRY_COUNT =3;
	private int retryCount;

	private void init() {

	}
	
	public void loadImage(String url,int position){
		if(position<4)
			System.out.println("position:"+position);
		idle=false;
		// A URL whose download already finished on this view is not fetched again until reset()
		// clears loadedUrl.
		if (loadedUrl != null && loadedUrl.equals(url)) {
			return;
		}
		// Asking again for the URL already wanted counts as a retry; a new URL restarts the count.
		if (remoteUrl != null && remoteUrl.equals(url)) {
			retryCount++;
			if (retryCount > MAX_RETRY_COUNT) {
				restoreDefaultImage();
				return;
			}
		} else {
			remoteUrl = url;
			retryCount = 0;
		}
		ImageCache mImageCache = AppContext.getInstance().getImageCache();
		boolean inCache = mImageCache.contains(url);
		if (inCache) {
			setImageBitmap(mImageCache.get(url).getBitmap());
		} else {
			try {
				new ImageDownloadTask().execute(url);
			} catch (RejectedExecutionException e) {
			}

		}
		
	}

	public void setImageUrl(String url) {// invoked in main thread..

		ImageCache mImageCache = AppContext.getInstance().getImageCache();
		boolean inCache = mImageCache.contains(url);
		
		// Unlike loadImage, a cache hit here leaves idle, remoteUrl and the retry count untouched.
		if (inCache) {
			setImageBitmap(mImageCache.get(url).getBitmap());
		} else {
			idle=false;
			if (loadedUrl != null && loadedUrl.equals(url)) {

				Log.e("cur", loadedUrl);
				return;
			}
			if (remoteUrl != null && remoteUrl.equals(url)) {
				retryCount++;
				if (retryCount > MAX_RETRY_COUNT) {
					restoreDefaultImage();
					return;
				}
			} else {
				remoteUrl = url;
				retryCount = 0;
			}
			try {
				new ImageDownloadTask().execute(url);
			} catch (RejectedExecutionException e) {
			}

		}
	}

	public void setDefaultImage(Integer drawable) {
		defaultImage = drawable;
		setImageResource(defaultImage);
	}

	@Override
	public void setImageResource(int resid) {
		super.setImageResource(resid);
		// Any resource set directly also becomes the image restored while loading and after reset.
		defaultImage = resid;
	}
	
	private void restoreDefaultImage() {
		if (defaultImage != null)
			setImageResource(defaultImage);
	}
	
	public Bitmap getRemoteBitmap(){
		return remoteBitmap;
	}
	
	public void reset(){
		restoreDefaultImage();
		idle = true;
		loadedUrl = null;
		if(remoteBitmap!=null&&!remoteBitmap.isRecycled()){
			ImageCache mImageCache = AppContext.getInstance().getImageCache();
			// The bitmap is recycled only if the cache does not hold that same object under
			// remoteUrl, since recycling it would leave the cached drawable unusable.
			if (!(remoteUrl != null && mImageCache.contains(remoteUrl)
					&& mImageCache.get(remoteUrl).getBitmap() == remoteBitmap))
				remoteBitmap.recycle();
			remoteBitmap = null;
		}
	}
	public boolean isIdle(){
		return idle;
	}
	
	public void setOnRemoteImageLoadedListener(
			OnRemoteImageLoadedListener loadedListener) {
		this.loadedListener = loadedListener;
	}
	public interface OnRemoteImageLoadedListener {

		public void onImageLoaded(Bitmap bitmap);

	}
}
