// Stand-in for the maker's wrapper over the Alipay SDK, written from its callers. A payment always
// answers unpaid (result status 4000): the caller's listener hears the raw result and onPayError,
// and the callback registered last hears onPayError.
package com.lordarex.alipay;

import android.app.Activity;

public class AlipayHelper {

	public static final String STATUS_UNPAID = "4000";

	static final String MEMO_UNPAID = "unpaid";

	/**
	 * The outcome of one payment: first the raw result (memo and result, then the order's number
	 * with the memo, then the memo alone), then the one call its status leads to.
	 */
	public interface PayListener {
		void onPaySuccess();

		void onPayCancel(String resultStatus);

		void onPayError(String resultStatus);

		void onPayProcessing(String resultStatus);

		default void onPayResult(String memo, String result) {
		}

		default void onPayOrderResult(String outTradeNo, String memo) {
		}

		default void onPayMessage(String memo) {
		}

		default void onPayFailed(String resultStatus) {
		}

		default void onPayPending(String resultStatus) {
		}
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
		listener.onPayResult(MEMO_UNPAID, STATUS_UNPAID);
		listener.onPayOrderResult(orderInfo, MEMO_UNPAID);
		listener.onPayMessage(MEMO_UNPAID);
		listener.onPayError(STATUS_UNPAID);
		if (callback != null) {
			callback.onPayError(orderInfo);
		}
	}
}
