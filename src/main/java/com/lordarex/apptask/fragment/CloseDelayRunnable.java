/*
 * Delayed close step: hides the fragment, which also cancels its countdown, then calls its
 * onHidden hook.
 */
package com.lordarex.apptask.fragment;

class CloseDelayRunnable implements Runnable {

  final CloseClickListener clickListener;

  CloseDelayRunnable(CloseClickListener l) {
    clickListener = l;
  }

  @Override
  public void run() {
    clickListener.fragment.showAds(false);
    clickListener.fragment.onHidden();
  }

}
