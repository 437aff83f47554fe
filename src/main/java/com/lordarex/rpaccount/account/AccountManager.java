/*
 * Holds one process-wide session. On construction it loads the stored user and account from
 * preferences, and login, setAccount and logout write each change back. Sign-ins are asynchronous:
 * each entry point puts a new SignIn into callback, then a WeChat, QQ or anonymous registration
 * task reports to whatever callback holds when it finishes. A successful registration only hands
 * an AccountInfo to the caller; storing it is left to login(AccountInfo). A newer sign-in
 * overwrites callback, so tasks of an older one report to the newer caller.
 */
package com.lordarex.rpaccount.account;

import android.app.Activity;
import android.content.Context;

import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.libmars.app.AppContext;
import com.lordarex.libmars.util.PreferenceHelper;
import com.lordarex.libqq.QQAPIInstance;
import com.lordarex.rpaccount.account.request.QQRegisterParams;
import com.lordarex.rpaccount.account.request.WXInviteRegisterParams;
import com.lordarex.rpaccount.account.request.WXRegisterParams;
import com.lordarex.rpaccount.account.response.RPAccount;
import com.lordarex.rpaccount.account.response.RPUser;
import com.lordarex.rpaccount.account.task.RPBaseTask;
import com.lordarex.rpaccount.account.task.ResponseParser;
import com.lordarex.rpaccount.account.task.WXInviteRegisterTask;
import com.lordarex.rpaccount.account.task.WXRegisterTask;
import com.maritan.libweixin.WeixinShareManager;

/**
 * The session: the signed-in user (uid, token, profile) and its RPAccount, kept in preferences,
 * and the sign-ins that register the user through the server.
 */
public class AccountManager {

  /**
   * Hears a sign-in. On success the caller stores the user with login(AccountInfo).
   */
  public interface LoginCallback {
    void onLoginSuccess(AccountInfo info);

    void onLoginError(ErrorResult error);

    void onLoginCancel();

    void onLoading(boolean loading);
  }

  /**
   * Preference key of the inviter uid saved by the last successful invited sign-in.
   */
  private static final String PREF_INVITER = "rpaccount_inviter";

  private static AccountManager instance;

  private final Context context;

  /**
   * Null when no user was stored or after logout.
   */
  private AccountInfo accountInfo;

  private RPAccount account;

  /** The sign-in in progress; the register calls hand it the user they bring. */
  SignIn callback;

  private AccountManager(Context context) {
    this.context = context;
    AccountInfo info = new AccountInfo();
    // The boolean result decides whether a stored user exists; when it is false, accountInfo stays
    // null and the session counts as signed out.
    if (PreferenceHelper.loadAnnotatedFields(context, info)) {
      accountInfo = info;
    }
    RPAccount rpAccount = new RPAccount();
    if (PreferenceHelper.loadAnnotatedFields(context, rpAccount)) {
      account = rpAccount;
    }
  }

  /** Loads the stored session; AccountUtils.init calls it with the app's context. */
  static void init(Context context) {
    instance = new AccountManager(context);
  }

  public static AccountManager getInstance() {
    // If init has not run yet, the app-wide context is used, so the session loads on first use.
    if (instance == null) {
      init(AppContext.getInstance());
    }
    return instance;
  }

  public boolean isLoggedIn() {
    // A stored user that lacks a uid or a token still counts as signed out.
    return accountInfo != null && accountInfo.getUid() != null && accountInfo.getToken() != null;
  }

  public AccountInfo getAccountInfo() {
    return accountInfo;
  }

  public RPUser getUser() {
    // The same object as getAccountInfo, typed as RPUser.
    return accountInfo;
  }

  public RPAccount getAccount() {
    return account;
  }

  public void setAccount(RPAccount account) {
    this.account = account;
    store(RPAccount.class, account);
  }

  public void login(AccountInfo info) {
    accountInfo = info;
    store(AccountInfo.class, info);
  }

  public void logout() {
    accountInfo = null;
    account = null;
    store(AccountInfo.class, null);
    store(RPAccount.class, null);
  }

  /** Replaces what preferences hold for type with value (nothing for null). */
  private void store(Class<?> type, Object value) {
    // The preferences file named after the class is emptied with a synchronous commit before any
    // save, so a null value leaves that file empty.
    context.getSharedPreferences(type.getName(), Context.MODE_PRIVATE).edit().clear().commit();
    if (value != null) {
      PreferenceHelper.saveAnnotatedFields(context, value);
    }
  }

  /** Whether this device has already signed in with an invite id. */
  public boolean hasInviteCode() {
    // -1 marks that no inviter was ever saved.
    return PreferenceHelper.getLongPref(context, PREF_INVITER, -1L) != -1L;
  }

  /** Registers a new anonymous user. */
  public void loginAnonymous(LoginCallback cb) {
    // No inviter is given, so an anonymous sign-in never saves one.
    callback = new SignIn(cb, null);
    new RegisterHolder(this).register();
  }

  /** Signs in with WeChat, invited by the user inviterUid (null: no inviter). */
  public void loginWithId(LoginCallback cb, Long inviterUid) {
    callback = new SignIn(cb, inviterUid);
    // The WeChat login gets a null activity here; only login(Activity, LoginCallback) passes one.
    loginWeixin(null, inviterUid);
  }

  /** Signs in with WeChat, or with QQ where WeChat is not installed. */
  public void login(Activity activity, LoginCallback cb) {
    callback = new SignIn(cb, null);
    // QQ is used only when WeChat is absent: its openid and access token go to the server as
    // QQRegisterParams, and the RPUser reply reaches the SignIn.
    if (WeixinShareManager.getInstance().api.isWXAppInstalled()) {
      loginWeixin(activity, null);
      return;
    }
    QQAPIInstance.getInstance().login(activity, new QQAPIInstance.QQLoginReceiver() {
      @Override
      public void onLoginSuccessed(String openid, String accessToken) {
        RPBaseTask<QQRegisterParams, RPUser> task = new RPBaseTask<QQRegisterParams, RPUser>(
            QQRegisterParams.class, new ResponseParser<RPUser>(RPUser.class)) {
          @Override
          public void onSuccess(Object user) {
            // callback is read when the task finishes, not when it started, so the answer goes to
            // whichever sign-in is current by then.
            callback.onUserLoaded((RPUser) user);
          }

          @Override
          public void onError(ErrorResult error) {
            callback.onUserError(error);
          }

          @Override
          protected void showLoading(boolean loading) {
            callback.setLoading(loading);
          }
        };
        task.getParams().setQQ_openid(openid);
        task.getParams().setQQ_access_token(accessToken);
        task.executeParallel();
      }

      @Override
      public void onLoginError(int errorCode, String uiMessage) {
        callback.onUserError(new ErrorResult(errorCode, uiMessage));
      }
    });
  }

  private void loginWeixin(Activity activity, final Long inviterUid) {
    WeixinShareManager.getInstance().login(activity, new WeixinShareManager.LoginCallback() {
      @Override
      public void onLoginSuccess(String code) {
        // Without an inviter a plain WeChat registration runs; with one, the invite registration
        // also sends inviterUid.
        if (inviterUid == null) {
          WXRegisterTask task = new WXRegisterTask() {
            @Override
            public void onSuccess(Object user) {
              callback.onUserLoaded((RPUser) user);
            }

            @Override
            public void onError(ErrorResult error) {
              callback.onUserError(error);
            }

            @Override
            protected void showLoading(boolean loading) {
              callback.setLoading(loading);
            }
          };
          task.getParams().setWx_code(code);
          task.executeParallel();
          return;
        }
        WXInviteRegisterTask task = new WXInviteRegisterTask() {
          @Override
          public void onSuccess(Object user) {
            callback.onUserLoaded((RPUser) user);
          }

          @Override
          public void onError(ErrorResult error) {
            callback.onUserError(error);
          }

          @Override
          protected void showLoading(boolean loading) {
            callback.setLoading(loading);
          }
        };
        task.getParams().setWx_code(code);
        task.getParams().setInviter(inviterUid);
        task.executeParallel();
      }

      @Override
      public void onLoginError(String error) {
        // WeChat login errors bring no code, so they are wrapped with -1 and the message.
        callback.onUserError(new ErrorResult(-1, error));
      }
    });
  }

  /**
   * A sign-in in progress: the user the server registered becomes the AccountInfo its
   * LoginCallback hears.
   */
  class SignIn {
    final LoginCallback login;
    final Long inviterUid;

    SignIn(LoginCallback login, Long inviterUid) {
      this.login = login;
      this.inviterUid = inviterUid;
    }

    /**
     * The inviter is saved only on success, and hasInviteCode reads that value later.
     */
    void onUserLoaded(RPUser user) {
      if (inviterUid != null) {
        PreferenceHelper.saveLongPref(context, PREF_INVITER, inviterUid);
      }
      // Copies uid, token, nickname, header and gender from the server's user; nothing is stored
      // here.
      login.onLoginSuccess(new AccountInfo(user));
    }

    void onUserError(ErrorResult error) {
      login.onLoginError(error);
    }

    void setLoading(boolean loading) {
      login.onLoading(loading);
    }
  }
}
