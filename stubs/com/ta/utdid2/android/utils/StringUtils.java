// Stand-in for the string helper of Alibaba's UTDID library (bundled with the Alipay SDK).
package com.ta.utdid2.android.utils;

import android.text.TextUtils;

public class StringUtils {

	public static boolean isEmpty(String s) {
		return TextUtils.isEmpty(s);
	}
}
