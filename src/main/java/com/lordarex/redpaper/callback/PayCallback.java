/*
 * Single-method listener that receives a payment result string together with the payment method
 * used.
 */
package com.lordarex.redpaper.callback;

public interface PayCallback {
	public void onPayResult(String result, String payMethod);
}
