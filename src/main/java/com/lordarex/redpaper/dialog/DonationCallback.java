/*
 * Reacts to each stage of a donation by showing a long toast on the activity and sending a
 * tracking event labelled with the price and product. Amount selection goes to trackDonateMethod.
 * The started, order-ready, error and done stages all go to trackDonateSuccess, differing only in
 * label and toast text. The pay-result stage does nothing.
 */
package com.lordarex.redpaper.dialog;

import com.lordarex.apptask.share.PayHelper;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.redpaper.utils.RedpaperTracker;

final class DonationCallback implements PayHelper.PayCallback {
	
	final MartianActivity activity;

	DonationCallback(MartianActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAmountSelected(String price, String product) {
		activity.showLongToast("正在处理中...");
		// With price "6" and product "tip" the label is "6-tip", a bare hyphen, whereas the later
		// stages join with " - ".
		RedpaperTracker.trackDonateMethod(activity, price + "-" + product);
	}

	@Override
	public void onPayResult(String price, String product, String payMethod) {
		
	}

	@Override
	public void onPayStarted(String price, String product, String payMethod) {
		activity.showLongToast("打赏成功，谢谢亲～");
		RedpaperTracker.trackDonateSuccess(activity, price + " - " + product);
	}

	@Override
	public void onPayOrderReady(String price, String product, String payMethod) {
		activity.showLongToast("支付处理中...谢谢亲～");
		// The processing suffix separates pending orders from completed ones within the same
		// event.
		RedpaperTracker.trackDonateSuccess(activity, price + " - " + product + "- processing");
	}

	@Override
	public void onPayError(String price, String product, String payMethod) {
		activity.showLongToast("支付出错啦，请重试");
		// Same event and label as onPayStarted; only the toast text differs.
		RedpaperTracker.trackDonateSuccess(activity, price + " - " + product);
	}

	@Override
	public void onPayDone(String price, String product, String payMethod) {
		activity.showLongToast("支付已取消");
		RedpaperTracker.trackDonateSuccess(activity, price + " - " + product);
	}
}
