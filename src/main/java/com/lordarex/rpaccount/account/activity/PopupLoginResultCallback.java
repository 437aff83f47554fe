/*
 * Handles the result of the interactive login started by PopupLoginClickListener, reaching the
 * activity, manager and progress bar through that listener. Success applies the account, shows a
 * message, sets RESULT_OK and closes the activity. An error shows a message and closes without
 * setting a result. A cancel only hides the bar and shows a message.
 */
package com.lordarex.rpaccount.account.activity;

import android.app.Activity;
import android.view.View;

import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.rpaccount.account.AccountInfo;
import com.lordarex.rpaccount.account.AccountManager;

class PopupLoginResultCallback implements AccountManager.LoginCallback {

    final PopupLoginClickListener holder;

    PopupLoginResultCallback(PopupLoginClickListener h) {
        holder = h;
    }

    @Override
    public void onLoginSuccess(AccountInfo info) {
        holder.activity.loginWithAccount(info, holder.account);

        holder.progressBar.setVisibility(View.GONE);

        holder.activity.showError("登录成功");

        // Setting the result before finish() is what delivers RESULT_OK to the caller.
        holder.activity.setResult(Activity.RESULT_OK);

        holder.activity.finish();

    }

    @Override
    public void onLoginError(ErrorResult error) {
        holder.progressBar.setVisibility(View.GONE);

        holder.activity.showError("登录失败，请重试");

        holder.activity.finish();
    }

    @Override
    public void onLoginCancel() {
        holder.progressBar.setVisibility(View.GONE);

        holder.activity.showError("登录取消");
    }

    @Override
    public void onLoading(boolean loading) {
        // The bar is shown whatever the loading flag says; only the other three callbacks hide it.
        holder.progressBar.setVisibility(View.VISIBLE);
    }


}
