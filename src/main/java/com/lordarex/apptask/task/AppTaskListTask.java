package com.lordarex.apptask.task;

import android.text.TextUtils;

import com.lordarex.apptask.data.AppTaskList;
import com.lordarex.libcomm.async.DataTask;
import com.lordarex.libcomm.result.DataResult;
import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.libcomm.result.Result;
import com.lordarex.libcomm.utils.GsonProvider;
import com.lordarex.libcomm.utils.HttpUtils;

/**
 * Loads an app task file (an AppTaskList as JSON) from the url given to execute. A null or empty
 * url loads the app recommendation file; any failure yields ErrorResult -1.
 */
public abstract class AppTaskListTask extends DataTask {

    @Override
    protected Result doInBackground(Object url) {
        try {
            String taskUrl = (String) url;
            if (TextUtils.isEmpty(taskUrl)) {
                taskUrl = "http://appserver.example:8081/redpaper/ads/app_recommend.txt";
            }
            String responseString = HttpUtils.get(taskUrl, null);
            return new DataResult<>(GsonProvider.getInstance().fromJson(responseString, AppTaskList.class));
        } catch (Exception e) {
            return new ErrorResult(-1, "应用列表为空");
        }
    }

    public boolean acceptAppList(AppTaskList appTaskList) {
        return super.onPreDataRecieved(appTaskList);
    }
}
