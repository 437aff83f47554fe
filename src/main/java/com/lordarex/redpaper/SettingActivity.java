/*
 * Shows the account fragment above the settings fragment and keeps the account part current. On a
 * fresh start both fragments are added. After a re-creation the fragment manager has already
 * restored them, so the account fragment is only looked up by its container. A signed-in user's
 * account is fetched on create and refreshed whenever a started screen returns.
 */
package com.lordarex.redpaper;

import android.content.Intent;
import android.os.Bundle;

import com.lordarex.redpaper.application.RPConfigSingleton;
import com.lordarex.redpaper.fragment.AccountFragment;
import com.lordarex.redpaper.fragment.SettingFragment;

/**
 * The account and the settings on one screen (from the legacy main screen).
 */
public class SettingActivity extends BackableActivity {

	private AccountFragment accountFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		// Adding only when there is no saved state keeps a re-created activity from stacking a
		// second pair of fragments over the restored ones.
		if (savedInstanceState == null) {
			accountFragment = new AccountFragment();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.fl_setting_account, accountFragment)
					.add(R.id.fl_setting_main, new SettingFragment())
					.commit();
		} else {
			accountFragment = (AccountFragment) getSupportFragmentManager()
					.findFragmentById(R.id.fl_setting_account);
		}
		if (RPConfigSingleton.getInstance().account.isLoggedIn()) {
			new SettingAccountCallback(this, this).executeParallel();
		}
	}

	/** The account screens changed the account: reload it. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (RPConfigSingleton.getInstance().account.isLoggedIn()) {
			// The refresh reports later through the listener; the update below runs at once with
			// what the account holds now.
			RPConfigSingleton.getInstance().account.refreshAccount(this, new SettingAccountListener(this));
		}
		updateAccountInfo();
	}

	public void updateAccountInfo() {
		// The refresh is skipped while the fragment has no view yet, since there is nothing to
		// fill.
		if (accountFragment.getView() != null) {
			accountFragment.refreshUserInfo();
		}
	}
}
