/*
 * Formats an amount in hundredths with two decimals: 1234 gives 12.34, and 5 gives 0.05.
 */
package com.lordarex.rpaccount.account.grab;

public class MoneyFormat {
    public static String format(Integer amount) {
        return String.format("%.2f", amount / 100.0);

    }
}
