/*
 * Login dialog offering QQ and WeChat login plus an invite-code field. When the WeChat app is
 * installed, the QQ option is hidden and the WeChat button gets wider padding. The invite-code
 * field is hidden once the account already has a code. Clicks go to two listeners, each given this
 * activity, the account manager and the progress bar. Activity results are passed to AccountUtils
 * before the default handling.
 */
package com.lordarex.rpaccount.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.lordarex.redpaper.res.R;
import com.lordarex.rpaccount.account.AccountInfo;
import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.rpaccount.account.AccountUtils;
import com.maritan.libweixin.WeixinShareManager;

public class PopupLoginActivity extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.login_dialog);

    View qqLoginView = findViewById(R.id.account_login_qq);
    View wxLoginView = findViewById(R.id.account_login_wx);
    final EditText inviteCodeText = (EditText) findViewById(R.id.login_invitecode);

    WeixinShareManager manager = WeixinShareManager.getInstance();
    if (manager.api.isWXAppInstalled()) {
      qqLoginView.setVisibility(View.GONE);
      // Padding is in pixels: 128 left and right, 8 top and bottom.
      wxLoginView.setPadding(128, 8, 128, 8);
    }

    final ProgressBar progressBar = (ProgressBar) this.findViewById(R.id.login_progressbar);
    final AccountManager account = AccountManager.getInstance();
    if (account.hasInviteCode()) {
      inviteCodeText.setVisibility(View.GONE);
    }

    qqLoginView.setOnClickListener(new PopupLoginClickListener(this, account, progressBar));
    wxLoginView.setOnClickListener(new PopupLoginSubmitListener(this, account, inviteCodeText,
        progressBar));
  }

  public void showError(String message) {
    String error = null;
    // TextUtils.isEmpty covers both null and "", so either case shows the unknown_error string.
    if (TextUtils.isEmpty(message)) {
      error = getString(R.string.unknown_error);
    } else {
      error = message;
    }
    Toast.makeText(PopupLoginActivity.this, error, Toast.LENGTH_SHORT).show();
  }

  final void loginWithAccount(AccountInfo info, AccountManager account) {
    // Hands the account info straight to AccountManager.login.
    account.login(info);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    AccountUtils.handleActivityResult(requestCode, resultCode, data);
    super.onActivityResult(requestCode, resultCode, data);
  }
}
