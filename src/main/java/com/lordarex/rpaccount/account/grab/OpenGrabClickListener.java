/*
 * Starts the grab of one packet by id when the open button is tapped. It plays the opening
 * animation on a loop, then builds a GrabRequestTask with the packet id. If an account user
 * exists, it also adds that user's non-empty header and nickname, then runs the task in parallel.
 * Unlike the fresh flow, no login check is made here. All fields are package-visible because
 * GrabRequestTask and ShowResultRunnable read them to update the popup after the reply.
 */
package com.lordarex.rpaccount.account.grab;

import android.graphics.drawable.AnimationDrawable;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.maritan.util.StringChecks;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.redpaper.res.R;
import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.rpaccount.account.task2.MTGrabVirtualRedpaperTask;
import com.lordarex.rpaccount.account.request.auth.MTGrabVirtualRedpaperParams;

final class OpenGrabClickListener implements View.OnClickListener {

    final ImageView openImage;
    final MartianActivity activity;
    final TextView usersText;
    final TextView resultText;
    final GrabPopup.GrabCallback callback;
    final DialogFragment dialog;
    final ImageView markImage;
    final long redpaperId;

    OpenGrabClickListener(ImageView openImage, MartianActivity activity,
                          TextView usersText, TextView resultText, GrabPopup.GrabCallback callback,
                          DialogFragment dialog, ImageView markImage, long redpaperId) {
        super();
        this.openImage = openImage;
        this.activity = activity;
        this.usersText = usersText;
        this.resultText = resultText;
        this.callback = callback;
        this.dialog = dialog;
        this.markImage = markImage;
        this.redpaperId = redpaperId;
    }

    public void onClick(View v) {


        // 改变拆红包状态
        openImage.setBackgroundResource(R.drawable.bg_open_animation);
        // The background set just above must be an AnimationDrawable, or this cast throws before
        // the request starts.
        AnimationDrawable animRedpaperOpen = (AnimationDrawable) openImage
                .getBackground();
        animRedpaperOpen.start();
        // Turning one-shot off keeps the frames looping while the request is pending, until the
        // button is hidden or the dialog closes.
        animRedpaperOpen.setOneShot(false);

        // The packet id is always set on the params. Header and nickname are added only when the
        // account and user exist and the value is non-empty.
        final MTGrabVirtualRedpaperTask grabTask = new GrabRequestTask(this, activity);
        ((MTGrabVirtualRedpaperParams) grabTask.getParams()).setVrid(redpaperId);
        AccountManager accountManager = AccountManager.getInstance();
        if (accountManager != null && accountManager.getUser() != null) {
            if(!StringChecks.isEmpty(accountManager.getUser().getHeader())){
                ((MTGrabVirtualRedpaperParams) grabTask.getParams()).setHeader(accountManager.getUser().getHeader());
            }
            if(!StringChecks.isEmpty(accountManager.getUser().getNickname())){
                ((MTGrabVirtualRedpaperParams) grabTask.getParams()).setNickname(accountManager.getUser().getNickname());
            }
        }

        grabTask.executeParallel();

    }

}
