/*
 * Web-view ads fragment that never loads ads itself. It forwards the base class's events to the
 * host activity when the host implements AdsWebViewCallback: countdown end becomes onPageStarted,
 * hiding becomes onPageFinished, an ad click becomes onTitleChanged before the base handling, and
 * ads loaded becomes onPageReloaded. The ads URL is a test or production endpoint.
 */
package com.lordarex.redpaper.fragment;

import android.support.v4.app.FragmentActivity;

import com.lordarex.apptask.fragment.AdsWebViewFragment;
import com.lordarex.libmars.app.AppContext;

public class WXAdsWebViewFragment extends AdsWebViewFragment{
	
	/**
	 * Implemented by host activities that want these page events; other hosts are skipped.
	 */
	public interface AdsWebViewCallback {
		public void onPageStarted();
		
		public void onTitleChanged(String title);
		
		public void onPageFinished();
		
		public void onPageReloaded();
	}

	@Override
	protected boolean shouldLoadAds() {
		return false;
	}
	
	@Override
	protected void onCountdownEnd() {
		FragmentActivity activity = getActivity();
		// getActivity is null once detached, so late events are dropped.
		if (activity != null && activity instanceof AdsWebViewCallback){
			((AdsWebViewCallback)activity).onPageStarted();
		}
	}
	
	@Override
	protected void onHidden() {
		FragmentActivity activity = getActivity();
		if (activity != null && activity instanceof AdsWebViewCallback){
			((AdsWebViewCallback)activity).onPageFinished();
		}
	}

	@Override
	protected void onAdsClicked(String title) {
		FragmentActivity activity = getActivity();
		if (activity != null && activity instanceof AdsWebViewCallback){
			((AdsWebViewCallback)activity).onTitleChanged(title);
		}
		super.onAdsClicked(title);
	}

	@Override
	protected void onAdsLoaded() {
		FragmentActivity activity = getActivity();
		if (activity != null && activity instanceof AdsWebViewCallback){
			((AdsWebViewCallback)activity).onPageReloaded();
		}
	}

	@Override
	public String getAdsUrl() {
		// AppContext.testMode picks the test endpoint path.
		if(AppContext.testMode) {
			return "http://203.0.113.10/testredpaper/v2/get_splash_webpage_ads.do";
		} else {
			return "http://203.0.113.10/redpaper/v2/get_splash_webpage_ads.do";
		}
	}

}
