/*
 * Shows the account's avatar, nickname, gender and uid, and lets the user edit nickname and gender
 * through dialogs before saving. The listener classes it creates receive this activity and can use
 * its package-visible fields and the two static helpers. Edits live only in the views until
 * saveProfile reads them back from the displayed text, and profileModified decides whether the
 * save item and finish() save, prompt or just close.
 */
package com.lordarex.redpaper;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lordarex.dialog.ListDialogFragment;
import com.lordarex.libmars.app.AppContext;
import com.lordarex.redpaper.application.RPConfigSingleton;
import com.lordarex.redpaper.utils.DialogUtils;
import com.lordarex.rpaccount.account.AccountInfo;
import com.ta.utdid2.android.utils.StringUtils;

public class AccountDetailActivity extends BackableActivity{
	private LinearLayout headLayout;
	private ImageView headImage;
	TextView nicknameText, genderText;
	private TextView uidText;
	private AccountInfo account = null;

	/**
	 * Entry preselected in the gender dialog: 0 for 'M', 1 for 'F', 2 for anything else; stays 0
	 * when the account has no gender.
	 */
	int genderIndex;
	/**
	 * While false, the save item and finish() both close the screen without saving or prompting.
	 */
	boolean profileModified = false;
	private ProgressDialog progressDialog;

	// Entry points for the listener classes, which cannot reach private members or super.finish().
	static void showProgressFor(AccountDetailActivity activity, boolean show, String title) {
		activity.showProgress(show, title);
	}

	static void finishWithoutPrompt(AccountDetailActivity activity) {
		activity.finishSuper();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_detail);
		setHomeAsUp(true);
		headLayout = (LinearLayout) findViewById(R.id.headaccountId);
		headImage = (ImageView) findViewById(R.id.headaccount);
		genderText = (TextView) findViewById(R.id.sex_account);
		nicknameText = (TextView) findViewById(R.id.nickname_account);
		uidText = (TextView) findViewById(R.id.uid);
		// If this is null, bindAccountInfo returns at once and every view keeps its layout
		// default.
		account = RPConfigSingleton.getInstance().account.getAccountInfo();
		refreshProfile();
	}

	private void refreshProfile() {
		bindAccountInfo();
	}

	public void bindAccountInfo(){
		if (account == null){
			return;
		}
		// An empty header URL falls back to the default avatar, and the same drawable fills all
		// three slots of the array.
		if (!TextUtils.isEmpty(account.getHeader())){
			AppContext.displayImage(account.getHeader(), headImage, new int[]{
					R.drawable.ic_avatar, R.drawable.ic_avatar, R.drawable.ic_avatar});
		} else {
			headImage.setImageResource(R.drawable.ic_avatar);
		}

		if (!TextUtils.isEmpty(account.getNickname())){
			nicknameText.setText(account.getNickname());
		}

		if (account.getGender() != null){
			// getGender() is compared with Character literals: 'M' gives the man string and index
			// 0, 'F' gives woman and 1, any other value such as 'O' gives the third string and 2.
			if (account.getGender().equals('M')) {
				genderText.setText(getResources().getString(R.string.man));
				genderIndex = 0;
			} else if (account.getGender().equals('F')) {
				genderText.setText(getResources().getString(R.string.woman));
				genderIndex = 1;
			} else {
				genderText.setText(getResources().getString(R.string.others_recommand));
				genderIndex = 2;
			}
		}

		if (!StringUtils.isEmpty(account.getUid().toString())){
			uidText.setText(account.getUid().toString());
		}
	}

	public void onNicknameClick(View view){
		DialogUtils.showInputDialog(
				this,
				getString(R.string.nickname),
				nicknameText.getText().toString(),
				new NicknameModifyListener(this));
	}

	public void onGenderClick(View view){
		String[] genderList;
		// Uses one string array when the stored gender is 'M' or 'F' and the other when it is
		// missing or any other value.
		if (account != null && account.getGender() != null
				&& (account.getGender().equals('M') || account.getGender().equals('F')))
		{
			genderList = getResources().getStringArray(R.array.sex_gender);
		}else{
			genderList = getResources().getStringArray(R.array.gender);
		}
		DialogUtils.showChoiceDialog(
				this,
				getString(R.string.choose),
				genderList,
				genderIndex,
				new SexSelectListener(this, genderList));
	}

	public void saveProfile() {
		// Gender becomes 'M' or 'F' only when genderText exactly matches the man or woman string;
		// anything else, empty text included, sends 'O'.
		Character gender = 'O';
		if(!TextUtils.isEmpty(genderText.getText().toString())
				&& genderText.getText().toString().equals(getResources().getString(R.string.man))){
			gender = 'M';
		}else if(!TextUtils.isEmpty(genderText.getText().toString())
				&& genderText.getText().toString().equals(getResources().getString(R.string.woman))){
			gender = 'F';
		}
		RPConfigSingleton.getInstance().account.updateAccountInfo(
				this,
				nicknameText.getText().toString(),
				gender,
				new AccountSaveCallback(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.save, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_save) {
			// With edits the item saves and does not call finish() itself; without edits it closes
			// the screen.
			if (profileModified)
				saveProfile();
			else
				finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void finish() {
		// Every call to finish() on this activity passes through here, so unsaved edits bring up
		// the confirmation dialog; finishWithoutPrompt reaches super.finish() and skips this
		// check.
		if (profileModified) {
			ListDialogFragment.newBuilder(AccountDetailActivity.this)
					.setTitle("修改个人信息通知")
					.setMessage("您已更改个人信息，是否保存修改?")
					.setPositiveButton(new DialogDismissListener(this))
					.setNegativeButton(new LogoutConfirmListener(this))
					.show();
		}
		else super.finish();
	}

	public void onAccountSettingClick(View view){
		showLogoutPopup(view);
	}

	private void showLogoutPopup(View view){
		// 找到布局文件
		LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popupWindowView = mLayoutInflater.inflate(R.layout.popupwindow_account_logout, null);
		PopupWindow mPopWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		mPopWindow.setFocusable(true);// 设置允许获取焦点
		mPopWindow.setOutsideTouchable(true);
		// A background drawable, here semi-transparent black in ARGB, is set together with
		// setOutsideTouchable so touches outside the popup can dismiss it.
		mPopWindow.setBackgroundDrawable(new ColorDrawable(0x60000000));
		int offsetX = 0;
		int offsetY = 0;
		// Shown at the bottom of the window that contains view, with no offset.
		mPopWindow.showAtLocation(view, Gravity.BOTTOM, offsetX, offsetY);
		popupWindowView.setOnTouchListener(new PopupTouchListener(this, popupWindowView, mPopWindow));

		popupWindowView.findViewById(R.id.acp_logout).setOnClickListener(new LogoutClickListener(this, mPopWindow));

		mPopWindow.setOnDismissListener(new PopupDismissListener(this));

	}

	/**
	 * One ProgressDialog is created on first use and reused; the message is updated on every call,
	 * even when hiding.
	 */
	private void showProgress(boolean show, String title){
		if (progressDialog == null){
			progressDialog = new ProgressDialog(this);
		}
		progressDialog.setMessage(title);
		if(show){
			progressDialog.show();
		}else{
			progressDialog.dismiss();
		}
	}

	/**
	 * Lets the static helper close the screen without the unsaved-edit prompt in finish().
	 */
	private void finishSuper() {
		super.finish();
	}
}
