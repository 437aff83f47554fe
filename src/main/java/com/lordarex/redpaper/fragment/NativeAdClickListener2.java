/*
 * Forwards a tap on a row that shows a native ad to the ad's data ref. It passes the row view held
 * by NativeAdLoadListener2, not the clicked view.
 */
package com.lordarex.redpaper.fragment;

import android.view.View;

import com.qq.e.ads.nativ.NativeADDataRef;

class NativeAdClickListener2 implements View.OnClickListener {
  final NativeAdLoadListener2 outer;
  final NativeADDataRef ref;

  NativeAdClickListener2(NativeAdLoadListener2 outer, NativeADDataRef ref) {
    this.outer = outer;
    this.ref = ref;
  }

  @Override
  public void onClick(View v) {
    ref.onClicked(outer.view);
  }
}
