package com.lordarex.apptask.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.lordarex.apptask.share.AppTaskLauncher;

/**
 * DownloadManager's "download complete": the local file of the download is handed to
 * onDownloadComplete, and the task that downloaded it hears that its download finished.
 */
public class DownloadCompleteReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
    DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id));
    try {
      if (cursor != null && cursor.moveToFirst()) {
        String localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
        if (localUri != null) {
          onDownloadComplete(context, Uri.parse(localUri).getPath());
        }
      }
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
  }

  /**
   * filename is the downloaded file's path.
   */
  protected void onDownloadComplete(Context context, String filename) {
    AppTaskLauncher.onDownloadFinished(filename.substring(filename.lastIndexOf('/') + 1));
  }
}
