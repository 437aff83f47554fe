/*
 * Screen where the user spends coins to upgrade to VIP. onCreate wires the action bar's complaint
 * and help links and the VIP button to small listener classes, then refreshVipStatus shows the
 * coin balance from the account cached in the config singleton, or fetches the account when only a
 * login is known. The VIP button opens a plan dialog whose two options call buyVip, which requires
 * a login and sends an open request handled by VipOpenCallback. Coin changes reported by the task
 * list and taps on the refresh button both re-sync the account through SyncCoinsCallback.
 */
package com.lordarex.redpaper;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lordarex.dialog.ListDialogFragment;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.redpaper.application.RPConfigSingleton;
import com.lordarex.rpaccount.account.fragment.AppTaskListFragment;
import com.lordarex.rpaccount.account.grab.LoginPopup;

public class VipAppTaskActivity extends RPActivity implements AppTaskListFragment.CoinsChangeListener {

    private Button vipButton;

    /**
     * Shows the coin balance; refreshVipStatus fills it from the cached account.
     */
    TextView coinsText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_apptask);
        setHomeAsUp(true);

        View actionBar = findViewById(R.id.action_bar);

        TextView titleView = (TextView) actionBar.findViewById(R.id.tv_reading_title);
        titleView.setText("升级VIP");

        TextView complainText = (TextView) actionBar.findViewById(R.id.tv_complain);
        complainText.setText("投诉");
        complainText.setOnClickListener(new ContactQqListener(this));

        TextView helpText = (TextView) actionBar.findViewById(R.id.tv_help);
        helpText.setText("帮助");
        helpText.setOnClickListener(new ActivationHintListener(this));

        coinsText = (TextView) findViewById(R.id.ads_value);
        vipButton = (Button) findViewById(R.id.ads_btn);
        vipButton.setOnClickListener(new BuyVipListener(this));
        refreshVipStatus();
    }

    public void refreshVipStatus() {
        // The label is reset on each call, and the button is hidden once the user is VIP; nothing
        // in this class makes it visible again.
        vipButton.setText("开启VIP功能");
        if (RPConfigSingleton.getInstance().isVip()){
            vipButton.setVisibility(View.GONE);
        }
        // With a cached RPAccount the balance is shown at once; otherwise a logged-in user starts
        // a fresh account fetch, and the text stays as it is until that fetch finishes.
        if (RPConfigSingleton.getInstance().account != null && RPConfigSingleton.getInstance().account.getRPAccount() != null) {
            coinsText.setText("" + RPConfigSingleton.getInstance().account.getRPAccount().getCoins());
        } else if (RPConfigSingleton.getInstance().account.isLoggedIn()) {
            refreshAccount();
        }
    }

    public void showVipSelectionDialog(MartianActivity activity){
        LayoutInflater inflater = activity.getLayoutInflater();
        // The layout is inflated with no parent because the dialog hosts it.
        View vipSelectionView = inflater.inflate(R.layout.vip_open_selection, null);
        View threeMonthVipBtn = vipSelectionView.findViewById(R.id.dialog_vip_threemonth);
        View foreverVipBtn = vipSelectionView.findViewById(R.id.dialog_vip_forever);
        TextView vipCoinText = (TextView) vipSelectionView.findViewById(R.id.dialog_ads_value);
        // The dialog's balance is read from account.getCoins, not from the cached RPAccount that
        // refreshVipStatus uses.
        vipCoinText.setText(RPConfigSingleton.getInstance().account.getCoins()+"");

        final DialogFragment vipDialog = ListDialogFragment.newBuilder(activity)
                .setView(vipSelectionView)
                .show();

        // The listeners are attached after show so that they can hold the returned dialog and
        // dismiss it once a plan is chosen.
        threeMonthVipBtn.setOnClickListener(new ThreeMonthVipListener(this, vipDialog));
        foreverVipBtn.setOnClickListener(new ForeverVipListener(this, vipDialog));
    }

    public void buyVip(int coins){
        // Without a logged-in account the user is sent to the login popup and no request is sent.
        if (RPConfigSingleton.getInstance().account == null || !RPConfigSingleton.getInstance().account.isLoggedIn()) {
            showLongToast("请先登录");
            LoginPopup.showLoginPopup(this);
            return;
        }
        // The amount passed in only picks the plan: vipCoins_half selects 90 and any other value
        // selects 670, e.g. the forever option with a vipCoins of 700 still sends 670.
        final int openVipCoins = (coins == RPConfigSingleton.getInstance().remoteConfig.getConfig().vipCoins_half)
                ? 90 : 670;
        RPConfigSingleton.getInstance().account.openVip(this, openVipCoins, new VipOpenCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        com.d.a.g.b(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        com.d.a.g.a(this);
    }

    @Override
    public void onCoinsChanged() {
        // Only a logged-in user refetches; otherwise the shown balance stays as it is.
        if (RPConfigSingleton.getInstance().account.isLoggedIn()) {
            refreshAccount();
        }
    }

    public void onBackClick(View v) {
        finish();
    }

    public void onAccountRefreshClick(View view) {
        refreshAccount();
    }

    /**
     * Each call creates a new SyncCoinsCallback and runs it with executeParallel, so repeated taps
     * start separate fetches.
     */
    public void refreshAccount(){
        SyncCoinsCallback syncCoinsCallback = new SyncCoinsCallback(this, this);
        syncCoinsCallback.executeParallel();
    }

}
