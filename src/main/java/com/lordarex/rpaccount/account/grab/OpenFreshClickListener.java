/*
 * Starts the fresh-user grab when the open button is tapped. If the account is missing or logged
 * out, the user is sent to the login popup instead. Otherwise the button plays its opening
 * animation and a FreshGrabRequestTask runs in parallel, carrying the user's nickname and avatar
 * header when they are present. The fields are package-visible because the task reads the
 * activity, dialog and callback from this listener when the reply comes.
 */
package com.lordarex.rpaccount.account.grab;

import android.graphics.drawable.AnimationDrawable;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ImageView;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.redpaper.res.R;
import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.rpaccount.account.request.auth.GrabFreshRedpaperParams;
import com.lordarex.rpaccount.account.task2.GrabFreshRedpaperTask;
import com.ta.utdid2.android.utils.StringUtils;

final class OpenFreshClickListener implements View.OnClickListener {

    final MartianActivity activity;
    final ImageView openImage;
    final DialogFragment dialog;
    final GrabPopup.FreshGrabCallback callback;

    OpenFreshClickListener(MartianActivity activity, ImageView openImage,
                           DialogFragment dialog, GrabPopup.FreshGrabCallback callback) {
        super();
        this.activity = activity;
        this.openImage = openImage;
        this.dialog = dialog;
        this.callback = callback;

    }

    @Override
    public void onClick(View v) {


        AccountManager accountManager = AccountManager.getInstance();
        // This check comes before the animation, so a logged-out tap leaves the popup unchanged
        // and sends no request.
        if (accountManager == null || !accountManager.isLoggedIn()) {
            LoginPopup.showLoginPopup(activity);
            return;
        }

        // 改变拆红包状态
        openImage.setBackgroundResource(R.drawable.bg_open_animation);
        // The background set just above must be an AnimationDrawable, or this cast throws before
        // any request is made.
        AnimationDrawable animRedpaperOpen = (AnimationDrawable) openImage
                .getBackground();
        animRedpaperOpen.start();

        // The task's params are cast to GrabFreshRedpaperParams. A missing user or an empty
        // nickname or header leaves that field unset.
        GrabFreshRedpaperTask fresh = new FreshGrabRequestTask(this, activity);
        if (accountManager.getUser() != null) {
            if (!StringUtils.isEmpty(accountManager.getUser().getNickname())) {
                ((GrabFreshRedpaperParams) fresh.getParams())
                        .setNickname(accountManager.getUser().getNickname());
            }

            if (!StringUtils.isEmpty(accountManager.getUser().getHeader())) {
                ((GrabFreshRedpaperParams) fresh.getParams())
                        .setHeader(accountManager.getUser().getHeader());
            }
        }

        fresh.executeParallel();

    }

}
