/*
 * Drives a small payment flow. A dialog offers fixed yuan amounts, and the tap listener reports
 * the choice through PayCallback. For WeChat Pay the listener also starts a payment, whose
 * progress comes back through WeixinPayListener. showAmountDialog tags choices as Alipay and
 * starts nothing, while showCustomAmountDialog starts WeChat Pay for the chosen amount.
 */
package com.lordarex.apptask.share;

import android.app.AlertDialog;

import com.lordarex.apptask.R;
import com.lordarex.dialog.ListDialogFragment;
import com.lordarex.libmars.app.AppContext;
import com.lordarex.libmars.activity.MartianActivity;
import com.maritan.libweixin.WeixinShareManager;
import com.maritan.libweixin.WeixinPayRequest;

public class PayHelper {

    public static final String PAY_TYPE_ALIPAY = "alipay";
    public static final String PAY_TYPE_WXPAY = "wxpay";

    /**
     * Dialog rows index this array directly, and both listeners read AMOUNT_OPTIONS[which].
     * Changing the order or the entries changes what each row selects.
     */
    static String[] AMOUNT_OPTIONS = {
            "1.00", "2.00", "5.00", "10.00", "20.00", "50.00", "100.00"
    };

    public static void showAmountDialog(MartianActivity context,
                                        String description, PayCallback callback) {
        new AlertDialog.Builder(context)
                .setTitle("请选择金额(人民币)")
                .setItems(AMOUNT_OPTIONS,
                        new AlipayAmountListener(
                                callback)).show();
    }

    public static void showCustomAmountDialog(MartianActivity context,
                                        String description, PayCallback callback) {
        
    	ListDialogFragment.newBuilder(context)
            .setItems(AMOUNT_OPTIONS, new WxpayAmountListener(context, callback, description))
            .setMessage("请选择金额(人民币)")
            .show();
    }

    public static void startWxpay(MartianActivity context, final String amount,
            final PayCallback callback, final String description) {

        // The order name joins the app name, "v", the version name and the description with no
        // separators between them.
        String name =
                context.getString(R.string.app_name) +
                        "v" + AppContext.getInstance().getVersionName();
        name += description;

        // Amounts are yuan strings converted to cents: "5.00" becomes 500. Float parsing followed
        // by a truncating cast is exact for every listed option, since each is a whole number of
        // yuan.
        WeixinPayRequest request = new WeixinPayRequest(
                WeixinShareManager.getInstance().getWeixinConfig().appId,
                name,
                (long) (Float.parseFloat(amount) * 100));
        WeixinShareManager.getInstance().pay(context, request, new WeixinPayListener(callback, amount, request));
    }

    /**
     * Receives each step of a payment: the selected amount and, for WeChat Pay, the order, start,
     * error and result events. Each event is tagged with the pay type string.
     */
    public interface PayCallback {

        void onAmountSelected(String type, String amount);
        
        void onPayOrderReady(String type, String amount, String description);

        void onPayStarted(String type, String amount, String description);

        void onPayError(String type, String amount, String description);

        void onPayDone(String type, String amount, String description);
        
        void onPayResult(String type, String amount, String result);
    }
}
