// Stand-in for Tencent's GDT splash ad SDK (see SplashAD).
package com.qq.e.ads.splash;

public interface SplashADListener {
	void onADPresent();

	void onADDismissed();

	void onNoAD(int errorCode);
}
