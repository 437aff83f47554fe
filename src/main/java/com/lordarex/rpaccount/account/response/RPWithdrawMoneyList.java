package com.lordarex.rpaccount.account.response;

import java.util.List;

/**
 * The amounts, in fen, a withdrawal may ask for.
 */
public class RPWithdrawMoneyList {
    private List<Integer> moneyList;

    public List<Integer> getMoneyList() {
        return moneyList;
    }
}
