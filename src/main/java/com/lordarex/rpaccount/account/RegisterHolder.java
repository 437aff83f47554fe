package com.lordarex.rpaccount.account;

/**
 * An anonymous registration (register.do) for the sign-in in progress at host: UserCallback
 * hands the new user to host.callback.
 */
class RegisterHolder {
  final AccountManager host;

  RegisterHolder(AccountManager host) {
    this.host = host;
  }

  void register() {
    new UserCallback(this).executeParallel();
  }
}
