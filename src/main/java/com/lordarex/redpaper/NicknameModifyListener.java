/*
 * Receives the nickname typed into an input dialog on the account detail screen and writes it into
 * the nickname field.
 */
package com.lordarex.redpaper;

import android.text.TextUtils;

import com.lordarex.redpaper.utils.DialogUtils;

class NicknameModifyListener implements DialogUtils.InputCallback {
     final AccountDetailActivity activity;

     NicknameModifyListener(AccountDetailActivity activity)
     {
       this.activity = activity;
     }

     @Override
     public void onInput(String nickname) {
       // Empty or null input is rejected with a toast and leaves the field unchanged.
       if (TextUtils.isEmpty(nickname)) {
         activity.showLongToast(this.activity.getResources().getString(R.string.textnull));
         return;
       }
       // When the nickname changes, the old text goes to com.d.a.g.a, result -1 (RESULT_OK) is set
       // and the profile is flagged as modified before the text is replaced.
       if (!nickname.equals(this.activity.nicknameText.getText())) {
         com.d.a.g.a(this.activity, "AC_Nickname_modify", this.activity.nicknameText.getText().toString());
         activity.setResult(-1);
         activity.profileModified = true;
       }
       this.activity.nicknameText.setText(nickname);
     }
   }
