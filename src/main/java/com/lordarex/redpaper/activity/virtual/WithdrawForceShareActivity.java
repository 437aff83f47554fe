/*
 * Screen shown after a withdrawal that asks the user to share it to Weixin. It reads a share id
 * and an amount from the launching intent and shows the formatted amount. Its share button posts a
 * message through the config singleton under that id. Each time it resumes, it asks the singleton
 * whether that id has been shared and, if so, shows a toast and closes.
 */
package com.lordarex.redpaper.activity.virtual;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.redpaper.R;
import com.lordarex.redpaper.application.RPConfigSingleton;
import com.lordarex.rpaccount.account.grab.MoneyFormat;

public class WithdrawForceShareActivity extends MartianActivity {
    /**
     * Id under which the share is recorded and later checked; it is 0 when the intent carries
     * none.
     */
    private long withdrawForceShareId = 0;
    /**
     * Amount passed to MoneyFormat.format. A value of 0 or less makes onCreate call finish.
     */
    private int shareMoney = 0;
    private TextView moneyText;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // These keys match the intent extras read in onCreate.
        outState.putLong("INTENT_WITHDRAW_FORCE_SHARE", withdrawForceShareId);
        outState.putInt("INTENT_WITHDRAW_SHARE_MONEY", shareMoney);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_force_share);
        setStatusBarColor(getResources().getColor(R.color.theme_light_red), false);
        // A restored instance is closed instead of being shown again
        if (savedInstanceState != null) {
            finish();
        } else {
            if (savedInstanceState != null) {
                withdrawForceShareId = savedInstanceState.getLong("INTENT_WITHDRAW_FORCE_SHARE");
                shareMoney = savedInstanceState.getInt("INTENT_WITHDRAW_SHARE_MONEY");
            } else {
                // Missing extras default to 0, which for shareMoney leads to the finish call
                // below.
                withdrawForceShareId = getIntent().getLongExtra("INTENT_WITHDRAW_FORCE_SHARE", 0);
                shareMoney = getIntent().getIntExtra("INTENT_WITHDRAW_SHARE_MONEY", 0);
            }
            if (shareMoney <= 0) {
                finish();
            }
            ((TextView) findViewById(R.id.action_bar).findViewById(R.id.tv_reading_title))
                    .setText("分享现金红包");
            moneyText = ((TextView) findViewById(R.id.wx_withdraw_money));
            moneyText.setText("提现金额： " + MoneyFormat.format(shareMoney) + "元");
        }
    }

    public void onWeixinShareClick(View view) {
        // With a positive amount, the message names the formatted sum. Otherwise a fixed message
        // without an amount is used. The same id is passed either way.
        if (shareMoney > 0) {
            RPConfigSingleton.getInstance().shareRedpaperToWeixin(
                    "我在【" + getString(R.string.app_name) + "】提现" +
                            MoneyFormat.format(shareMoney) + "元现金，你也快来一起抢吧！！！",
                    withdrawForceShareId);
        } else {
            RPConfigSingleton.getInstance().shareRedpaperToWeixin(
                    "我在【" + getString(R.string.app_name) +
                            "】抢支付宝千元现金红包，成功提现，你也快来一起抢吧！！！",
                    withdrawForceShareId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because this check runs on every resume, the screen closes as soon as the id is marked
        // shared, for example after the user returns from sharing.
        if (RPConfigSingleton.getInstance().isRedpaperShared(withdrawForceShareId)) {
            showLongToast("分享成功，提现审核加速中");
            finish();
        }
    }

    public void onBackClick(View view) {
        finish();
    }
}
