/*
 * Network task that grabs a packet by id. OpenGrabClickListener builds it, and the task updates
 * that listener's views, dialog and callback when the reply arrives. A success hands the result to
 * the callback and closes the dialog. Errors are sorted by code: some rewrite the popup's texts in
 * place, while others toast or close it. After that, a delayed runnable hides the open button and
 * shows the users link.
 */
package com.lordarex.rpaccount.account.grab;

import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.task2.MTGrabVirtualRedpaperTask;
import com.lordarex.rpaccount.account.response.RPGrabUser;

class GrabRequestTask extends MTGrabVirtualRedpaperTask {

    final OpenGrabClickListener owner;

    GrabRequestTask(OpenGrabClickListener owner, MartianActivity activity) {
        super(activity);
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object obj) {
        onGrabUser((RPGrabUser) obj);
    }

    @Override
    protected void onError2(ErrorResult error) {
        // A gone or finishing activity skips every view update, including the delayed reveal
        // below.
        if (owner.activity == null || owner.activity.isFinishing()) {
            return ;
        }

        // Code 1001 (handed out) keeps the popup open with its texts rewritten and reports false
        // to the callback.
        if (error.getCode() == 1001) {
            // 手慢了，红包派完了
            owner.usersText.setText("看看大家的手气>");
            owner.resultText.setText("手慢了，红包派完了");
            owner.callback.onGrabStateChanged(false);
        } else if (error.getCode() == 1003) {
            // Code 1003 reports true to the callback and closes the popup without a toast.
            owner.callback.onGrabStateChanged(true);
            if (owner.dialog != null) {
                owner.dialog.dismiss();
            }

        } else if (error.getCode() == 1004) {
            // 红包未开抢
            owner.activity.showLongToast("红包未开抢");
            if (owner.dialog != null) {
                owner.dialog.dismiss();
            }

        } else if (error.getCode() == 1005) {
            // 您没有权限参与本轮红包
            owner.activity.showLongToast("抱歉，您没有权限参与本轮红包");
            owner.resultText.setText("您未参与本轮红包");
            owner.usersText.setText("看看大家的手气>");
        } else {
            owner.activity.showLongToast("抢红包失败："+error.toString());
            owner.dialog.dismiss();
        }

        if (owner.openImage != null)
        {
            // The reveal runs 500 ms later on the view's UI thread, even for codes whose dialog
            // was just dismissed.
            owner.openImage.postDelayed(new ShowResultRunnable(this), 500);
        }
    }

    @Override
    protected void showLoading(boolean showLoading) {

    }

    public void onGrabUser(RPGrabUser result) {
        owner.callback.onGrabSuccess(result);
        owner.dialog.dismiss();
    }

}
