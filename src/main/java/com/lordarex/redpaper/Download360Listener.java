/*
 * Dialog button handler that starts an APK download from a fixed URL, reports that download for
 * task tracking and tells the user with a long toast.
 */
package com.lordarex.redpaper;

import android.content.DialogInterface;

import com.lordarex.apptask.share.TaskReporter;
import com.lordarex.libmars.util.DownloadHelper;

class Download360Listener implements DialogInterface.OnClickListener {

    final RPActivity activity;

    Download360Listener(RPActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        DownloadHelper.startDownload(activity, "http://openbox.mobilem.360.cn/channel/getUrl?src=7521175&app=zs", "360手机助手.apk", null, false);
        TaskReporter.reportDownload(activity, "360手机助手-五星好评");
        activity.showLongToast("正在下载360手机助手");
    }

}
