/*
 * Opens the popup login screen for a result with request code 10001, so the activity's result
 * handling sees that code.
 */
package com.lordarex.rpaccount.account.grab;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.activity.PopupLoginActivity;

public class LoginPopup {

    public static void showLoginPopup(MartianActivity activity) {
        activity.launchActivityForResult(PopupLoginActivity.class, 10001);
    }

}
