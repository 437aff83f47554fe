/*
 * Hosts the withdraw order list. onCreate only sets the layout, enables the home-as-up button and
 * installs the touch listener, and the class keeps no state of its own.
 */
package com.lordarex.redpaper.activity.virtual;

import android.os.Bundle;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.redpaper.R;

public class WithdrawOrderListActivity extends MartianActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_order_list);
        setHomeAsUp(true);
        installTouchListener();
    }
}
