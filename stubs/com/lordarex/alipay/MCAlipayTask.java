// Stand-in for the maker's Alipay order task (see AlipayHelper): the order for the price is
// handed to Alipay, which answers unpaid.
package com.lordarex.alipay;

import android.app.Activity;

public class MCAlipayTask {

	public static void doPay(Activity activity, String title, String body, String price, AlipayHelper.PayListener listener) {
		AlipayHelper.pay(activity, title, body, price, listener);
	}
}
