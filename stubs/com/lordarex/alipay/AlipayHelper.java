// Stand-in for the maker's wrapper over the Alipay SDK, written from its callers. A payment always
// answers unpaid (result status 4000): the caller's listener and the callback registered last hear
// onPayError.
package com.lordarex.alipay;

import android.app.Activity;

public class AlipayHelper {

	public static final String STATUS_UNPAID = "4000";

	/** The outcome of one payment. */
	public interface PayListener {
		void onPaySuccess();

		void onPayCancel(String resultStatus);

		void onPayError(String resultStatus);

		void onPayProcessing(String resultStatus);
	}

	/** Every payment's outcome, by order. */
	public interface PayCallback {
		void onPaySuccess(String transactionId);

		void onPayError(String transactionId);

		void onPayCancel(String transactionId);
	}

	private static PayCallback callback;

	public static void registerListener(PayCallback callback) {
		AlipayHelper.callback = callback;
	}

	/** Pays a signed order (orderInfo); subject and body only describe it. */
	public static void pay(Activity activity, String subject, String body, String orderInfo, PayListener listener) {
		listener.onPayError(STATUS_UNPAID);
		if (callback != null) {
			callback.onPayError(orderInfo);
		}
	}
}
