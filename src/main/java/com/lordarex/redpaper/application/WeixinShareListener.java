/*
 * Records the result of a WeChat share started by RPConfigSingleton.shareToWeixin. Success stores
 * the WeChat-shared flag as true and cancellation as false; an error or the share start leaves the
 * flag as it was.
 */
package com.lordarex.redpaper.application;

import com.maritan.libweixin.WeixinShareManager;

class WeixinShareListener implements WeixinShareManager.ShareCallback {

  final RPConfigSingleton singleton;

  WeixinShareListener(RPConfigSingleton singleton) {
    this.singleton = singleton;
  }

  @Override
  public void onShareSuccess() {
    singleton.setWeixinShared(true);
  }

  @Override
  public void onShareCancelled() {
    singleton.setWeixinShared(false);
  }

  @Override
  public void onShareError(String errMsg) {

  }

  @Override
  public void onShareStart() {

  }

}
