/*
 * First step of a recharge: once the server has created a recharge order, the order goes to the
 * fragment's requestSignInfo. A failure is shown as a message that includes the error. No loading
 * indicator is shown while the request runs.
 */
package com.lordarex.rpaccount.account.fragment;

import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.response.RPRechargeOrder;
import com.lordarex.rpaccount.account.task2.CreateAlihbRechargeOrderTask;

class RechargeOrderCallback extends CreateAlihbRechargeOrderTask{
    final AppTaskListFragment fragment;

    RechargeOrderCallback(AppTaskListFragment a, MartianActivity activity){
        super(activity);
        fragment = a;
    }

    @Override
    public void onSuccess(Object result) {
        handleRechargeOrder((RPRechargeOrder) result);
    }

    @Override
    protected void showLoading(boolean disableInputs) {

    }

    @Override
    protected void onError2(ErrorResult error) {
        fragment.showMessage("充值请求失败" + error );
    }

    public void handleRechargeOrder(RPRechargeOrder order){
        fragment.requestSignInfo(order);
    }
}
