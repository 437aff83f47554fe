/*
 * Wraps a list of RPWithdrawOrder entries; the list is stored and returned as given, and is null
 * until set.
 */
package com.lordarex.rpaccount.account.response;

import java.util.List;

public class RPWithdrawOrderList {

    private List<RPWithdrawOrder> withdrawOrders;

    public List<RPWithdrawOrder> getWithdrawOrders() {
        return withdrawOrders;
    }

    public void setWithdrawOrders(List<RPWithdrawOrder> withdrawOrders) {
        this.withdrawOrders = withdrawOrders;
    }
}
