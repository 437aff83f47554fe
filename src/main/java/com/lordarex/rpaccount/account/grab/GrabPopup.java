/*
 * Builds three red-packet dialogs: an open popup that grabs a packet by id, a result-only popup
 * for a finished grab, and an open popup for the fresh-user grab. Each method inflates a layout,
 * looks up its views and sets their first text and visibility. It then shows the layout through
 * ListDialogFragment and only after that wires the click listeners, which receive the shown dialog
 * so they can dismiss it later. Outcomes go back to the caller through the two callback
 * interfaces, and no state is kept between calls.
 */
package com.lordarex.rpaccount.account.grab;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordarex.dialog.BaseDialogFragment;
import com.lordarex.dialog.ListDialogFragment;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.redpaper.res.R;
import com.lordarex.rpaccount.account.response.RPFreshGrabUser;
import com.lordarex.rpaccount.account.response.RPGrabUser;

public class GrabPopup {

    /**
     * Shows a packet with an open button. A defaultState of 1 means the packet is already handed
     * out, so the popup opens straight in its finished look and the callback gets false. Any other
     * value keeps the layout's own first look.
     */
    public static void showGrabOpenPopup(MartianActivity activity,
                                         long redpaperId,
                                         int defaultState,
                                         final GrabCallback callback) {

        // A missing or finishing activity shows nothing and calls no callback.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        View view = activity.getLayoutInflater().inflate(R.layout.popupwindow_wxbackground, null);
        final TextView resultText = (TextView) view.findViewById(R.id.rd_grab_result);
        final TextView usersText = (TextView) view.findViewById(R.id.rd_grab_users);
        ImageView closeImage = (ImageView) view.findViewById(R.id.rd_close);
        final ImageView openImage = (ImageView) view.findViewById(R.id.rd_grab_open);
        final ImageView markImage = (ImageView) view.findViewById(R.id.rd_grab_mark);

        // State 1 hides the open button and its mark and reveals the users link, so no grab can be
        // started from this popup.
        if (defaultState == 1) {
            usersText.setText("看看大家的手气>");
            resultText.setText("手慢了，红包派完了");
            callback.onGrabStateChanged(false);
            openImage.setVisibility(View.GONE);
            markImage.setVisibility(View.GONE);
            usersText.setVisibility(View.VISIBLE);
        }

        // The dialog is shown before the listeners are set because each listener needs this dialog
        // instance in order to dismiss it.
        final BaseDialogFragment dialog = ListDialogFragment.newBuilder(activity)
                .setView(view).show();
        closeImage.setOnClickListener(new DismissDialogListener(dialog));

        // The open listener gets every view it may later change, plus the packet id it sends with
        // the grab request.
        openImage.setOnClickListener(new OpenGrabClickListener(openImage, activity, usersText, resultText, callback, dialog, markImage, redpaperId));

        usersText.setOnClickListener(new GrabClickListener(callback));
    }

    /**
     * Shows only the outcome text and the users link. The open button and mark are always hidden
     * here, so this popup never starts a grab.
     */
    public static void showGrabResultPopup(MartianActivity activity,
                                           int defaultState,
                                           final GrabCallback callback) {

        if (activity == null || activity.isFinishing()) {
            return;
        }

        View view = activity.getLayoutInflater().inflate(R.layout.popupwindow_wxbackground, null);
        final TextView resultText = (TextView) view.findViewById(R.id.rd_grab_result);
        final TextView usersText = (TextView) view.findViewById(R.id.rd_grab_users);
        ImageView closeImage = (ImageView) view.findViewById(R.id.rd_close);
        final ImageView openImage = (ImageView) view.findViewById(R.id.rd_grab_open);
        final ImageView markImage = (ImageView) view.findViewById(R.id.rd_grab_mark);


        // A defaultState of 1 shows the wrong-guess text; 0 and every other value show the same
        // can't-guess-anymore text.
        if (defaultState == 0) {
            resultText.setText("不能猜了，下次再努力");
        } else if (defaultState == 1) {
            resultText.setText("猜错了，下次再努力");
        } else {
            resultText.setText("不能猜了，下次再努力");
        }

        usersText.setText("看看大家的手气>");
        openImage.setVisibility(View.GONE);
        markImage.setVisibility(View.GONE);
        usersText.setVisibility(View.VISIBLE);

        final BaseDialogFragment dialog = ListDialogFragment.newBuilder(activity)
                .setView(view).show();
        closeImage.setOnClickListener(new DismissResultListener(dialog));
        // This users link uses UsersClickListener, which calls onShowUsers just as
        // GrabClickListener does in the open popup.
        usersText.setOnClickListener(new UsersClickListener(callback));
    }


    /**
     * Shows the fresh-user popup, which uses its own layout with only a close and an open button.
     * No text is set here; the result reaches the caller through FreshGrabCallback.
     */
    public static void showFreshGrabPopup(MartianActivity activity,
                                          final FreshGrabCallback callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        View view = activity.getLayoutInflater().inflate(
                R.layout.popupwindow_freshgrab_wxbackground, null);
        ImageView closeImage = (ImageView) view.findViewById(R.id.rd_close);
        final ImageView openImage = (ImageView) view
                .findViewById(R.id.rd_grab_open);

        final BaseDialogFragment dialog = ListDialogFragment.newBuilder(activity)
                .setView(view).show();
        closeImage.setOnClickListener(new DismissFreshListener(dialog));
        openImage.setOnClickListener(new OpenFreshClickListener(activity,
                openImage, dialog, callback));

    }

    /**
     * Hooks for the popups that grab by id. onShowUsers fires on a users-link tap and
     * onGrabSuccess receives the parsed grab result. onGrabStateChanged gets false when the packet
     * is handed out and true on error code 1003, as sent by GrabRequestTask.
     */
    public interface GrabCallback {

        public void onShowUsers();

        public void onGrabSuccess(RPGrabUser data);

        public void onGrabStateChanged(boolean state);

    }

    /**
     * Hooks for the fresh-user popup. FreshGrabRequestTask calls onFreshGrabSuccess with the
     * result before the dialog closes.
     */
    public interface FreshGrabCallback {

        public void onShowUsers();

        public void onFreshGrabSuccess(RPFreshGrabUser data);

        public void onFreshStateChanged(boolean state);

    }

}
