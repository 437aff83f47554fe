/*
 * Short confirmation screen shown after VIP is opened; it sets result code 10000 and schedules
 * SplashFinishTask on its background view after 2000 ms.
 */
package com.lordarex.redpaper;

import android.os.Bundle;
import android.view.View;

import com.lordarex.libmars.activity.MartianActivity;

public class VipOpenSplashActivity extends MartianActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_open_splash);
        setHomeAsUp(true);
        View bgLayout = findViewById(R.id.ly_background);
        bgLayout.postDelayed(new SplashFinishTask(this), 2000);
        setResult(10000);
    }

}
