package com.lordarex.rpaccount.account;

import android.content.Context;
import android.content.Intent;

import com.lordarex.libcomm.async.ResultListener;
import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.comm.request.MTHttpGetParams;
import com.lordarex.libqq.QQAPIInstance;
import com.lordarex.rpaccount.account.listener.AccountCallback;
import com.lordarex.rpaccount.account.response.RPAccount;
import com.lordarex.rpaccount.account.response.RPUser;
import com.lordarex.rpaccount.account.task2.InitVipStatusTask;
import com.lordarex.rpaccount.account.task2.UpdateUserInfoTask;

/**
 * The app's account facade (RPConfigSingleton.account): it reads and stores through the one
 * AccountManager and runs the account calls of the screens.
 */
public class AccountUtils {

  private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

  private static final String[] TYPE_NAMES = {"普通红包", "VIP红包", "企业红包", "彩蛋红包", "节日红包",
      "猜红包", "红包雨"};

  private static AccountUtils instance;

  /** Whether shared links invite into the user's account (from the remote options). */
  public boolean enableInviteLink;

  public static void init(Context context) {
    AccountManager.init(context);
    instance = new AccountUtils();
  }

  public static AccountUtils getInstance() {
    return instance;
  }

  /** The server's clock, in epoch ms. */
  public static long getCurrentTime() {
    return System.currentTimeMillis() + MTHttpGetParams.diffServerTime;
  }

  /** The name of a round's kind (vrtype). */
  public static String getTypeName(int vrtype) {
    return vrtype >= 0 && vrtype < TYPE_NAMES.length ? TYPE_NAMES[vrtype] : "红包";
  }

  /** Tells whose recharge an order subject is: "-uid", or "" signed out. */
  public static String getAccountIdentifier(Context context) {
    AccountInfo info = AccountManager.getInstance().getAccountInfo();
    return info == null || info.getUid() == null ? "" : "-" + info.getUid();
  }

  /** Hands a sign-in screen's result on to QQ. */
  public static void handleActivityResult(int requestCode, int resultCode, Intent data) {
    QQAPIInstance.getInstance().setQQActivityResult(requestCode, resultCode, data);
  }

  public boolean isLoggedIn() {
    return AccountManager.getInstance().isLoggedIn();
  }

  public AccountInfo getAccountInfo() {
    return AccountManager.getInstance().getAccountInfo();
  }

  public void setAccountInfo(AccountInfo info) {
    AccountManager.getInstance().login(info);
  }

  public RPUser getUser() {
    return AccountManager.getInstance().getUser();
  }

  public RPAccount getRPAccount() {
    return AccountManager.getInstance().getAccount();
  }

  /** The coins of the account as last fetched; 0 before that and when signed out. */
  public int getCoins() {
    return getRPAccount() == null ? 0 : getRPAccount().getCoins();
  }

  public void setRPAccount(RPAccount account) {
    AccountManager.getInstance().setAccount(account);
  }

  public void logout() {
    AccountManager.getInstance().logout();
  }

  /** Fetches the account as the server has it. */
  public void refreshAccount(MartianActivity activity, AccountCallback callback) {
    new AccountRefreshCallback(this, activity, callback).executeParallel();
  }

  /**
   * Fetches the account, handing the server a VIP deadline kept on this device (epoch ms; none
   * when not positive) to carry over.
   */
  public void refreshAccount(MartianActivity activity, long deadline, AccountCallback callback) {
    InitVipStatusTask task = new AccountFetchCallback(this, activity, callback);
    if (deadline > 0) {
      task.getParams().setDeadline(deadline);
    }
    task.executeParallel();
  }

  /** Opens VIP for the given days with the user's coins; the server answers 3001 if too few. */
  public void openVip(MartianActivity activity, int days, AccountCallback callback) {
    AccountSaveCallback task = new AccountSaveCallback(this, activity, callback);
    long now = getCurrentTime();
    task.getParams().setVipStartTime(now);
    task.getParams().setDeadline(now + days * DAY_MILLIS);
    task.executeParallel();
  }

  /**
   * Changes nickname and gender; listener.onSuccess gets the changed user as an AccountInfo
   * (not yet stored: setAccountInfo does that).
   */
  public void updateAccountInfo(MartianActivity activity, String nickname, Character gender,
      final ResultListener listener) {
    UpdateUserInfoTask task = new UpdateUserInfoTask(activity) {
      @Override
      public void onSuccess(Object result) {
        AccountInfo info = new AccountInfo((RPUser) result);
        if (info.getToken() == null) {
          info.setToken(getAccountInfo().getToken());
        }
        listener.onSuccess(info);
      }

      @Override
      protected void onError2(ErrorResult error) {
        listener.onError(error);
      }

      @Override
      protected void showLoading(boolean loading) {
        listener.onLoading(loading);
      }
    };
    task.getParams().setNickname(nickname);
    task.getParams().setGender(gender);
    task.executeParallel();
  }
}
