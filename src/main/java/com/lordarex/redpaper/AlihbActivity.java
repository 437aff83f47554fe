/*
 * Red-packet screen that opens any packet in the intent's VRREDPAPER_DETAIL bundle, both on create
 * and on new intents, and shows the account balance in the title. With no logged-in account it
 * shows the fresh-grab popup and stops. With one, it fetches packets only when no RP account is
 * loaded or getFresh_redpaper() returns 1.
 */
package com.lordarex.redpaper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lordarex.redpaper.application.RPConfigSingleton;
import com.lordarex.redpaper.utils.RedpaperActions;
import com.lordarex.redpaper.utils.RedpaperTracker;
import com.lordarex.rpaccount.account.grab.GrabPopup;
import com.lordarex.rpaccount.account.grab.MoneyFormat;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AlihbActivity extends BackableActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alihb);
		handleIntent(getIntent());

		View actionbar = findViewById(R.id.alihb_users_action_bar);
		TextView titleTextView = (TextView)actionbar.findViewById(R.id.alihb_red_reading_title);
		titleTextView.setText("");

		// The early return means no fetch starts from onCreate for a logged-out user.
		if (RPConfigSingleton.getInstance().account == null
				|| !RPConfigSingleton.getInstance().account.isLoggedIn()){
			loadAccount();
			return;
		}

		if (RPConfigSingleton.getInstance().account.getRPAccount() == null
				|| RPConfigSingleton.getInstance().account.getRPAccount().getFresh_redpaper() == 1){
			fetchRedPapers();
		}
	}


	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		handleIntent(intent);
	}

	@Override
	protected void onStart() {
		// Runs before super.onStart() on every start, so the title tracks the balance after the
		// user comes back from another screen; the title changes only when getMoney() is above 0,
		// so a zero balance keeps the previous title.
		updateTitle();
		super.onStart();
	}

	private void handleIntent(Intent intent) {
		Bundle bundle = intent.getBundleExtra("VRREDPAPER_DETAIL");
		if (bundle != null) {
			RedpaperActions.openRedpaperFromBundle(this, bundle);
			SimpleDateFormat sdf = new SimpleDateFormat("");
			RedpaperTracker.trackNotificationRedPacket(this, "click " + sdf.format(new Date()));
		}
	}

	public void onBackClick(View view) {
		finish();
	}

	public void loadAccount() {
		GrabPopup.showFreshGrabPopup(this, new FreshGrabCallback(this));
	}

	public void fetchRedPapers(){
		new AlihbAccountCallback(this, this).executeParallel();
	}

	public void updateTitle(){
		if (RPConfigSingleton.getInstance().account != null
				&& RPConfigSingleton.getInstance().account.getRPAccount() != null
				&& RPConfigSingleton.getInstance().account.getRPAccount().getMoney() > 0){

			setTitle("" + MoneyFormat.format(Integer.valueOf(RPConfigSingleton.getInstance().account.getRPAccount().getMoney())) + "");
		}
	}

}
