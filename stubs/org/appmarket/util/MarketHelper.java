// Stand-in for an app-market helper: opens the market's page of the app (through the rating
// stand-in, which does the same).
package org.appmarket.util;

import android.content.Context;

public class MarketHelper {

	public static void openMarket(Context context) {
		org.a.a.b_2.c(context);
	}
}
