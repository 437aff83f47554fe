/*
 * Lets the user choose a fixed exchange amount from three radio buttons, enter a phone number, and
 * have both checked against the balance passed in as MY_MONEY. onCreate restores the balance,
 * shows it, selects the first amount and gives the group its change listener. The confirm click
 * validates the inputs in order, and submitWithdraw sends a request with the chosen amount and
 * phone. Subclasses supply setMoney.
 */
package com.lordarex.rpaccount.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.redpaper.res.R;
import com.lordarex.rpaccount.account.grab.MoneyFormat;
import com.lordarex.rpaccount.account.task2.WithdrawMoneyAlipayTask;
import com.maritan.util.StringChecks;

public abstract class TsbCoinsWithdrawActivity extends MartianActivity {

  private EditText phoneEdit;
  TextView tsbCoinsText;
  private RadioGroup radioGroup;
  RadioButton radioButton1;
  RadioButton radioButton2;
  RadioButton radioButton3;

  private TextView myMoneyText;

  View loadingView;

  /**
   * This is the balance that the chosen amount is compared with. It comes from saved state first,
   * then from the intent, and defaults to 0.
   */
  private Integer money = 0;

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    outState.putInt("MY_MONEY", money);
    super.onSaveInstanceState(outState);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_tsbcoins_withdraw);
    setHomeAsUp(true);
    installTouchListener();
    if (savedInstanceState != null) {
      money = savedInstanceState.getInt("MY_MONEY");
    } else {
      money = getIntent().getIntExtra("MY_MONEY", 0);
    }

    radioGroup = (RadioGroup) findViewById(R.id.wd_radiogroup);
    radioButton1 = (RadioButton) findViewById(R.id.wd_radiobutton1);
    radioButton2 = (RadioButton) findViewById(R.id.wd_radiobutton2);
    radioButton3 = (RadioButton) findViewById(R.id.wd_radiobutton3);
    phoneEdit = (EditText) findViewById(R.id.tsb_phonenum);
    myMoneyText = (TextView) findViewById(R.id.mymoney);
    tsbCoinsText = (TextView) findViewById(R.id.tsb_coins);
    loadingView = findViewById(R.id.withdraw_loading);

    myMoneyText.setText(MoneyFormat.format(money) + "元");

    // The first button starts checked, so getWithdrawAmount returns 2000 until the user changes
    // the choice.
    radioButton1.setChecked(true);
    radioButton1.setTextColor(getResources().getColor(R.color.white));
    radioGroup.setOnCheckedChangeListener(new TsbCoinsAmountChangeListener(this));
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // When the launched screen returns OK for this request code, this activity passes OK back to
    // its own caller and closes. Other results leave it open.
    if (requestCode == 20001 && resultCode == Activity.RESULT_OK) {
      setResult(Activity.RESULT_OK);
      finish();
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  public void onConfirmTsbWithdrawClick(View view) {
    // The checks run in order and only the first failure is shown: empty phone, bad phone format,
    // then a balance below the chosen amount.
    if (StringChecks.isEmpty(phoneEdit.getText().toString())) {
        showLongToast("手机号码不能为空");
    } else if (!isValidPhone(phoneEdit.getText().toString())) {
        showLongToast("错误的手机号格式");
    }  else if (money < getWithdrawAmount()) {
      showLongToast("余额不足");
    } else {
      showLongToast("淘书币兑换功能实现中，敬请期待！");
    }
  }

  /**
   * Maps the checked button to an amount. Buttons 2 and 3 give 5000 and 10000, and anything else,
   * including button 1, gives 2000.
   */
  public Integer getWithdrawAmount() {
    if (radioButton2.isChecked()) {
      return 5000;
    } else if (radioButton3.isChecked()) {
      return 10000;
    } else {
      return 2000;
    }
  }

  public static boolean isValidPhone(String phone) {
    if (TextUtils.isEmpty(phone)) {
      return false;
    }
    // Requires exactly 11 digits: a 1, then one of 3, 4, 5, 7 or 8, then nine more digits. A
    // second digit of 2, or any extra character, fails.
    return phone.matches("[1][34578]\\d{9}");
  }

  public void submitWithdraw() {
    // The loading view is shown before the asynchronous request starts, and the callback gets this
    // activity so it can act on the result.
    loadingView.setVisibility(View.VISIBLE);
    WithdrawMoneyAlipayTask task = new TsbWithdrawCallback(this, this);
    task.getParams().setMoney(getWithdrawAmount());
    task.getParams().setPhone(phoneEdit.getText().toString());
    task.executeParallel();
  }

  public abstract void setMoney(int money);

}
