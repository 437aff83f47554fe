/*
 * Shows the account tab. Logged-out users see a login button; logged-in users see avatar,
 * nickname, gender icon and balance, all read from the shared RPConfigSingleton account.
 * onCreateView inflates the layout, keeps the widgets and sends every tap to one onClick switch,
 * which opens the account detail, login popup, wallet, share popup or setting guide. onStart calls
 * refreshUserInfo each time the fragment becomes visible, so changes made on other screens are
 * redrawn on return. The avatar border width is read from the layout once and restored on the
 * logged-in path, because the logged-out path sets it to zero.
 */
package com.lordarex.redpaper.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordarex.libmars.app.AppContext;
import com.lordarex.libmars.fragment.BaseFragment;
import com.lordarex.rpaccount.account.AccountInfo;
import com.lordarex.rpaccount.account.grab.LoginPopup;
import com.lordarex.rpaccount.account.grab.MoneyFormat;
import com.lordarex.redpaper.AccountDetailActivity;
import com.lordarex.redpaper.R;
import com.lordarex.redpaper.SettingGuideActivity;
import com.lordarex.redpaper.activity.virtual.AccountMoneyDetailActivity;
import com.lordarex.redpaper.application.RPConfigSingleton;
import com.lordarex.redpaper.utils.ShareUtils;
import com.maritan.util.StringChecks;

import de.hdodenhof.circleimageview.CircleImageView;

public class AccountFragment extends BaseFragment implements View.OnClickListener {
	private CircleImageView avatarImage;
	private TextView nicknameText;
	private ImageView genderImage;
	private LinearLayout userLayer;
	private View loginView;
	private TextView moneyText;
	private AccountInfo accountInfo;
	/**
	 * Layout value of the avatar border, kept so refreshUserInfo can put it back after a
	 * logged-out refresh has set it to 0.
	 */
	private int avatarBorderWidth;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_account, null);
		loginView = view.findViewById(R.id.ac_login);
		loginView.setOnClickListener(this);
		userLayer = (LinearLayout) view.findViewById(R.id.ac_user_layer);
		avatarImage = (CircleImageView) view
				.findViewById(R.id.tv_account_image);
		// Read here, before onStart first calls refreshUserInfo, so it holds the layout value and
		// not the zero the logged-out path writes.
		avatarBorderWidth = avatarImage.getBorderWidth();
		nicknameText = (TextView) view.findViewById(R.id.ac_nickname);
		genderImage = (ImageView) view.findViewById(R.id.ac_gender);
		
		view.findViewById(R.id.bg_share).setOnClickListener(
				this);
		view.findViewById(R.id.bg_weixin_option).setOnClickListener(
				this);
		view.findViewById(R.id.bg_qq_option).setOnClickListener(this);
		view.findViewById(R.id.bg_wallet).setOnClickListener(this);
		moneyText = (TextView) view.findViewById(R.id.rp_mymoney);
		nicknameText.setOnClickListener(this);
		avatarImage.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View view) {
		// Avatar and nickname lead to the same detail screen; the two guide options differ only in
		// the position passed, 1 or 2.
		switch (view.getId()) {
		case R.id.tv_account_image:
			onAccountDetailClick(view);
			break;
		case R.id.ac_nickname:
			onAccountDetailClick(view);
			break;
		case R.id.ac_login:
			onLoginClick(view);
			break;
		case R.id.bg_wallet:
			openMoneyDetail();
			break;
		case R.id.bg_share:
			onShareClick(view);
			break;
		case R.id.bg_weixin_option:
			openGuideSetting(1);
			break;
		case R.id.bg_qq_option:
			openGuideSetting(2);
			break;
		default:
			break;
		}
	}
	
	public void openGuideSetting(int position) {
		Bundle bundle = new Bundle();
		// The guide screen receives which section to open under this key.
		bundle.putInt("guide_setting_position", position);
		getMartianActivity().launchActivityWithBundle(
				SettingGuideActivity.class, bundle);
	}
	
	public void openMoneyDetail() {
		// Launched for a result with request code 20002.
		getMartianActivity()
				.launchActivityForResult(AccountMoneyDetailActivity.class,
						20002);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Refreshing on every start, not only on create, picks up a login or logout that happened
		// while another screen was on top.
		refreshUserInfo();
	}

	public void refreshUserInfo() {
		// Skips all view updates when the host activity is already closing.
		if (getMartianActivity().isFinishing()) {
			return;
		}
		if (RPConfigSingleton.getInstance().account != null
				&& RPConfigSingleton.getInstance().account.isLoggedIn()) {
			loginView.setVisibility(View.GONE);
			userLayer.setVisibility(View.VISIBLE);
			avatarImage.setBorderWidth(avatarBorderWidth);
			accountInfo = RPConfigSingleton.getInstance().account.getAccountInfo();
			if (accountInfo != null) {
				// An empty header URL falls back to the default avatar; otherwise the same default
				// drawable is passed for all three image-loading states.
				if (!StringChecks.isEmpty(accountInfo.getHeader())) {
					AppContext.displayImage(accountInfo.getHeader(), avatarImage,
							new int[]{R.drawable.ic_avatar, R.drawable.ic_avatar, R.drawable.ic_avatar});
				} else {
					avatarImage.setImageResource(R.drawable.ic_avatar);
				}
				if (!StringChecks.isEmpty(accountInfo.getNickname())) {
					nicknameText.setText(accountInfo.getNickname());
				} else {
					nicknameText.setText("我的昵称");
				}
				// Only 'M' selects the male icon; any other non-empty gender value gets the female
				// icon.
				if (!StringChecks.isEmpty(accountInfo.getGender().toString())) {
					if (accountInfo.getGender().equals('M')) {
						genderImage.setImageDrawable(getResources().getDrawable(
								R.drawable.ac_icon_male));
					} else {
						genderImage.setImageDrawable(getResources().getDrawable(
								R.drawable.ac_icon_female));
					}
				}
			} else {
				// Logged in but without account info: the login view comes back, yet the balance
				// branch below still runs.
				loginView.setVisibility(View.VISIBLE);
				userLayer.setVisibility(View.GONE);
				avatarImage.setImageResource(R.drawable.ic_avatar);
			}
			// A cached RP account gives the balance directly, formatted by MoneyFormat with a unit
			// suffix; without it a fetch is started and the money text keeps its old content.
			if (RPConfigSingleton.getInstance().account.getRPAccount() != null) {
				int money = RPConfigSingleton.getInstance().account.getRPAccount().getMoney();
				moneyText.setVisibility(View.VISIBLE);
				moneyText.setText(MoneyFormat.format(money) + "元");
			} else {
				fetchAccountInfo();
			}
		} else {
			loginView.setVisibility(View.VISIBLE);
			userLayer.setVisibility(View.GONE);
			avatarImage.setImageResource(R.drawable.ic_avatar);
			// Border width is zeroed only when logged out. The logged-in path restores it.
			avatarImage.setBorderWidth(0);
			moneyText.setVisibility(View.GONE);
		}

	}

	public void onShareClick(View v) {
		// The share text is built around the app name; the image is the default image URL and the
		// link comes from the remote config.
		ShareUtils.showSharePopup(getMartianActivity(), v,
				"分享" + getString(R.string.app_name), "【"
						+ getString(R.string.app_name)
						+ "】每日上千现金红包大派送，抢红包抢到手软，每天都像过大年！！！",
				RPConfigSingleton.getDefaultImageUrl(), RPConfigSingleton.getInstance().remoteConfig.getConfig()
						.shareLink);
	}

	public void onAccountDetailClick(View v) {
		// Taps from logged-out users are ignored; logged-in users get the detail screen with
		// request code 10002.
		if (RPConfigSingleton.getInstance().account != null
				&& RPConfigSingleton.getInstance().account.isLoggedIn()) {
			getMartianActivity()
					.launchActivityForResult(AccountDetailActivity.class,
							10002);
		}
	}

	public void onLoginClick(View v) {
		LoginPopup.showLoginPopup(getMartianActivity());
	}

	public void fetchAccountInfo() {
		// Each call creates and starts a new AccountUpdateCallback, so every start without a
		// cached RP account begins another request.
		new AccountUpdateCallback(this, getMartianActivity())
				.executeParallel();

	}
}
