package com.lordarex.libmars.util;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.webkit.URLUtil;

import com.lordarex.dialog.ListDialogFragment;
import com.lordarex.libcomm.http.request.Request;

import java.io.File;

/**
 * Downloads files to the public Downloads folder through the system's DownloadManager, after the
 * user confirms when a hint is asked for. The url goes through the server setting of libcomm.
 */
public class DownloadHelper {

	public interface DownloadListener {
		/** The download is queued: the saved file's name and its path. */
		void onDownloadStarted(String fileName, String path);
	}

	/** The file name comes from the Content-Disposition header or the url. */
	public static void startDownload(FragmentActivity activity, String url, String userAgent,
			String contentDisposition, DownloadListener listener, boolean showHint) {
		confirmDownload(activity, url, userAgent, URLUtil.guessFileName(url, contentDisposition, null), listener, showHint);
	}

	public static void startDownload(FragmentActivity activity, String url, String fileName,
			DownloadListener listener, boolean showHint) {
		confirmDownload(activity, url, null, fileName, listener, showHint);
	}

	private static void confirmDownload(final FragmentActivity activity, final String url, final String userAgent,
			final String fileName, final DownloadListener listener, boolean showHint) {
		if (!showHint) {
			enqueue(activity, url, userAgent, fileName, listener);
			return;
		}
		ListDialogFragment.newBuilder(activity)
				.setTitle("下载")
				.setMessage("下载 " + fileName + " ?")
				.setPositiveButton(new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						enqueue(activity, url, userAgent, fileName, listener);
					}
				})
				.setNegativeButton(null)
				.show();
	}

	private static void enqueue(Context context, String url, String userAgent, String fileName, DownloadListener listener) {
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(Request.toServerUrl(url)));
		if (userAgent != null) {
			request.addRequestHeader("User-Agent", userAgent);
		}
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
		((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
		if (listener != null) {
			String path = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName).getPath();
			listener.onDownloadStarted(fileName, path);
		}
	}
}
