// Stand-in for Tencent's GDT native ad SDK (see NativeAD): one loaded native ad.
package com.qq.e.ads.nativ;

import android.view.View;

public interface NativeADDataRef {
	String getTitle();

	String getDesc();

	String getIconUrl();

	String getImgUrl();

	boolean isAPP();

	void onExposured(View view);

	void onClicked(View view);
}
