/*
 * Passes a tap to the native ad's onClicked, using the row view held by the load listener, not the
 * tapped view.
 */
package com.lordarex.redpaper.fragment;

import android.view.View;

import com.qq.e.ads.nativ.NativeADDataRef;

class NativeAdClickListener implements View.OnClickListener{
	final NativeADDataRef nativeRef;
	final NativeAdLoadListener listener;
								
	NativeAdClickListener(NativeAdLoadListener l, NativeADDataRef ref){
		this.listener = l;
		this.nativeRef = ref;
	}
	
	@Override
	public void onClick(View v) {
		nativeRef.onClicked(listener.view);
	}
	
}
