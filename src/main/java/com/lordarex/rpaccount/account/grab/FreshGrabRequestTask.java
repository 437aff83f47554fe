/*
 * Network task for the fresh-user grab. OpenFreshClickListener builds it with itself as owner, and
 * the task reads that owner's activity, dialog and callback when the reply arrives. On success the
 * result is cast and handed on. On error a long toast with the error text is shown while the
 * activity is still alive, and the dialog is closed.
 */
package com.lordarex.rpaccount.account.grab;

import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.response.RPFreshGrabUser;
import com.lordarex.rpaccount.account.task2.GrabFreshRedpaperTask;

class FreshGrabRequestTask extends GrabFreshRedpaperTask {

    final OpenFreshClickListener owner;

    FreshGrabRequestTask(OpenFreshClickListener owner, MartianActivity activity) {
        super(activity);
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object obj) {
        onFreshGrabUser((RPFreshGrabUser) obj);
    }

    @Override
    protected void onError2(ErrorResult error) {
        if (owner.activity != null && !owner.activity.isFinishing()) {
            owner.activity.showLongToast("抢红包失败：" + error.toString());
        }

        if (owner.dialog != null) {
            owner.dialog.dismiss();
        }
    }

    @Override
    protected void showLoading(boolean showLoading) {

    }

    public void onFreshGrabUser(RPFreshGrabUser result) {
        // The callback is told and the dialog closed only when a dialog exists; with a null dialog
        // the result is dropped without notice.
        if (owner.dialog != null) {
            owner.callback.onFreshGrabSuccess(result);
            owner.dialog.dismiss();
        }

    }
}
