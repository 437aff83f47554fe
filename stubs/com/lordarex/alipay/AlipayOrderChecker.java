// Stand-in for the maker's check of Alipay orders left pending (see AlipayHelper). No payment is
// ever made here, so no order is pending and the listener hears nothing.
package com.lordarex.alipay;

public class AlipayOrderChecker {

	public interface OrderListener {
		void onOrderSuccess(String orderId);

		void onOrderFailed(String orderId);

		void onOrderPending(String orderId);
	}

	public static void checkPendingOrders(OrderListener listener) {
	}
}
