/*
 * Handles the result of a login by numeric id started by PopupLoginSubmitListener, reaching the
 * activity, account manager and progress bar through that listener. Success applies the account,
 * sets RESULT_OK, shows a message and closes the activity. An error shows a message and closes
 * without setting a result. A cancel only hides the bar and shows a message.
 */
package com.lordarex.rpaccount.account.activity;

import android.app.Activity;
import android.view.View;

import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.rpaccount.account.AccountInfo;
import com.lordarex.rpaccount.account.AccountManager;

class PopupLoginIdResultCallback implements AccountManager.LoginCallback {
    final PopupLoginSubmitListener parent;

    PopupLoginIdResultCallback(PopupLoginSubmitListener l) {
        parent = l;
    }

    @Override
    public void onLoginSuccess(AccountInfo info) {
        parent.activity.loginWithAccount(info, parent.account);

        parent.progressBar.setVisibility(View.GONE);

        // RESULT_OK is set before finish() so the caller sees it.
        parent.activity.setResult(Activity.RESULT_OK);

        parent.activity.showError("登录成功");

        parent.activity.finish();
    }

    @Override
    public void onLoginError(ErrorResult error) {
        parent.progressBar.setVisibility(View.GONE);

        parent.activity.showError("登录失败，请重试");

        parent.activity.finish();
    }

    @Override
    public void onLoginCancel() {
        parent.progressBar.setVisibility(View.GONE);

        parent.activity.showError("登录取消");
    }

    @Override
    public void onLoading(boolean loading) {
        // The bar is shown whatever the loading flag says; only the success, error and cancel
        // paths hide it.
        parent.progressBar.setVisibility(View.VISIBLE);
    }
}
