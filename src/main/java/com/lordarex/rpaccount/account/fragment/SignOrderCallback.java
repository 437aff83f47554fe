/*
 * Second step of a recharge: once the signed payment info for an already created order arrives, it
 * starts the Alipay payment through the fragment. The payment gets the order id as a string, the
 * amount as total_fee divided by 100, and the signed string. A failure is shown as a message; no
 * loading indicator is shown.
 */
package com.lordarex.rpaccount.account.fragment;

import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.response.RPRechargeOrder;
import com.lordarex.rpaccount.account.response.SignOrderInfo;
import com.lordarex.rpaccount.account.task2.GetSignRechargeInfoTask;

class SignOrderCallback extends GetSignRechargeInfoTask {
    final RPRechargeOrder order;
    final AppTaskListFragment fragment;

    SignOrderCallback(AppTaskListFragment t, MartianActivity activity, RPRechargeOrder o){
        super(activity);
        fragment = t;
        order = o;
    }

    @Override
    public void onSuccess(Object result) {
        handleSignOrder((SignOrderInfo) result);
    }

    @Override
    protected void showLoading(boolean disableInputs) {

    }

    public void handleSignOrder(SignOrderInfo signOrderInfo){
        String order_id = order.orderId.toString();
        String money = order.total_fee/100+"";
        fragment.payWithAlipay(order_id, money, signOrderInfo.getSigned_info());
    }

    @Override
    protected void onError2(ErrorResult error) {
        fragment.showMessage("创建订单失败" + error );
    }
}
