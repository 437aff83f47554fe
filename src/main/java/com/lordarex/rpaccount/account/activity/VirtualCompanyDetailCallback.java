/*
 * Fetches the company virtual redpaper for VirtualCompanyRedpaperDetailActivity. Both outcomes
 * hide loadingLayout; a failure toasts the error, and a success hands the result to
 * onRedpaperLoaded to fill the detail view.
 */
package com.lordarex.rpaccount.account.activity;

import android.view.View;

import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.response.RPUserVirtualRedpaper;
import com.lordarex.rpaccount.account.task2.MTGetVirtualRedpaperTask;

class VirtualCompanyDetailCallback extends MTGetVirtualRedpaperTask {
  final VirtualCompanyRedpaperDetailActivity activity;
  VirtualCompanyDetailCallback(VirtualCompanyRedpaperDetailActivity activity,
                               MartianActivity context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public void onSuccess(Object result) {
    // Success
    showVirtualRedpaper((RPUserVirtualRedpaper) result);
  }

  @Override
  protected void onError2(ErrorResult errorResult) {
    activity.loadingLayout.setVisibility(View.GONE);
    activity.showLongToast("获取红包失败：" + errorResult.toString());
  }

  @Override
  protected void showLoading(boolean loading) {
  }

  /**
   * loadingLayout is hidden before onRedpaperLoaded runs, so it is gone even if filling the detail
   * throws.
   */
  public void showVirtualRedpaper(RPUserVirtualRedpaper newRedpaper) {
    activity.loadingLayout.setVisibility(View.GONE);

    // Populate detail.
    activity.onRedpaperLoaded(newRedpaper);
  }
}
