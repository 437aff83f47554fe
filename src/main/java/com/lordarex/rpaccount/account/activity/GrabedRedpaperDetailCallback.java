/*
 * Loads a grabbed redpaper's amount for GrabedRedpaperDetailActivity through
 * MTGetGrabedRedpaperTask. On success the amount is stored in coins and shown; on failure a toast
 * is shown and the activity closes.
 */
package com.lordarex.rpaccount.account.activity;

import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.response.RPGrabUser;
import com.lordarex.rpaccount.account.task2.MTGetGrabedRedpaperTask;

class GrabedRedpaperDetailCallback extends MTGetGrabedRedpaperTask {


    final GrabedRedpaperDetailActivity activity;

    GrabedRedpaperDetailCallback(GrabedRedpaperDetailActivity a, MartianActivity ma) {
        super(ma);
        activity = a;
    }

    @Override
    public void onSuccess(Object result) {
        showRedpaperDetail((RPGrabUser)result);
    }

    @Override
    protected void onError2(ErrorResult error) {
        activity.showLongToast("获取红包详情失败：" + error.toString());

        activity.finish();
    }

    public void showRedpaperDetail(RPGrabUser grabUser) {

        // A null result leaves coins unchanged and shows nothing, and unlike the error path the
        // activity stays open.
        if (grabUser != null) {
            activity.coins = grabUser.getMoney();
            activity.showMoney(Integer.valueOf(grabUser.getMoney()));
        }

    }

    @Override
    protected void showLoading(boolean loading) {

    }
}
