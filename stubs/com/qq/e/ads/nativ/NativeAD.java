// Stand-in for Tencent's GDT native ad SDK: no ad is served here, so each load answers onNoAD
// (on the main thread, as the SDK does).
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class NativeAD {

	public static final int NO_AD = 501;

	public interface NativeAdListener {
		void onADLoaded(List<NativeADDataRef> ads);

		void onNoAD(int errorCode);

		void onADStatusChanged(NativeADDataRef ad);
	}

	private final NativeAdListener listener;

	public NativeAD(Context context, String appId, String posId, NativeAdListener listener) {
		this.listener = listener;
	}

	public void loadAD(int count) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onNoAD(NO_AD);
			}
		});
	}
}
