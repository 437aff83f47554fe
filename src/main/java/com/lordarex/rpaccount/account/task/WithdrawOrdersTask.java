/*
 * Task for GetAllWithdrawOrdersParams whose response becomes an RPWithdrawOrderList. Each result
 * is checked here before the base class handles it.
 */
package com.lordarex.rpaccount.account.task;

import com.lordarex.rpaccount.account.request.GetAllWithdrawOrdersParams;
import com.lordarex.rpaccount.account.response.RPWithdrawOrderList;

public abstract class WithdrawOrdersTask extends RPBaseTask {

    @Override
    public boolean onPreDataRecieved(Object result) {
        RPWithdrawOrderList withdrawOrders = (RPWithdrawOrderList) result;
        return isValidOrderList(withdrawOrders);
    }

    public WithdrawOrdersTask() {
        super(GetAllWithdrawOrdersParams.class, new ResponseParser<RPWithdrawOrderList>(RPWithdrawOrderList.class));
    }

    /**
     * Returns false for a null result or a null order list; an empty list still goes on to the
     * base check.
     */
    public boolean isValidOrderList(RPWithdrawOrderList withdrawOrders) {
        if (withdrawOrders == null || withdrawOrders.getWithdrawOrders() == null) {
            return false;
        }
        return super.onPreDataRecieved(withdrawOrders);
    }
}
