/*
 * Close-button tap handler: when canClose is set, a tap hides the ad after 500 ms; otherwise it
 * only sets canClose, so the next tap closes.
 */
package com.lordarex.apptask.fragment;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

  final AdsWebViewFragment fragment;

  CloseClickListener(AdsWebViewFragment f) {
    fragment = f;
  }

  @Override
  public void onClick(View v) {
    if(fragment.canClose){
      fragment.closeButton.postDelayed(new CloseDelayRunnable(this),
          500L);
    }else{
      fragment.canClose = true;
    }
  }

}
