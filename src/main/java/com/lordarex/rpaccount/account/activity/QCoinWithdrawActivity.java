/*
 * Q coin withdrawal form with a QQ account typed twice, a phone number and three fixed amounts
 * picked by radio option. The balance comes from saved state or the MY_MONEY intent extra and is
 * shown formatted; the first option is checked before the checked-change listener is attached.
 * onConfirmWithdrawClick validates the fields in order and compares the balance with the selected
 * amount. submitWithdraw shows the loading view, then sends the QQ account, amount and phone with
 * a background task.
 */
package com.lordarex.rpaccount.account.activity;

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
import com.lordarex.rpaccount.account.request.auth.WithdrawMoneyQcoinParams;
import com.lordarex.rpaccount.account.task2.WithdrawMoneyQcoinTask;
import com.maritan.util.StringChecks;

public abstract class QCoinWithdrawActivity extends MartianActivity {

  private EditText qqAccountInput;
  private EditText qqAccountCheckInput;
  private EditText phoneInput;

  RadioButton qcoinOption1;
  RadioButton qcoinOption2;
  RadioButton qcoinOption3;

  View loadingView;
  private Integer money = 0;

  @Override
  protected void onSaveInstanceState(Bundle savedInstanceState) {
    // Uses the same MY_MONEY key that onCreate reads back from the bundle.
    savedInstanceState.putInt("MY_MONEY", money);
    super.onSaveInstanceState(savedInstanceState);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_qcoin_withdraw);

    setHomeAsUp(true);
    installTouchListener();

    if (savedInstanceState != null) {
      // Saved state takes priority over the intent extra, which defaults to 0.
      money = savedInstanceState.getInt("MY_MONEY");
    } else {
      money = getIntent().getIntExtra("MY_MONEY", 0);
    }

    qqAccountInput = (EditText) findViewById(R.id.qq_account);
    qqAccountCheckInput = (EditText) findViewById(R.id.qq_account_check);
    phoneInput = (EditText) findViewById(R.id.qcoin_phonenum);

    RadioGroup wdOptions = (RadioGroup) findViewById(R.id.wd_radiogroup);
    qcoinOption1 = (RadioButton) findViewById(R.id.wd_radiobutton1);
    qcoinOption2 = (RadioButton) findViewById(R.id.wd_radiobutton2);
    qcoinOption3 = (RadioButton) findViewById(R.id.wd_radiobutton3);
    TextView myMoneyView = (TextView) findViewById(R.id.mymoney);
    loadingView = findViewById(R.id.withdraw_loading);

    myMoneyView.setText(MoneyFormat.format(money) + "元");
    // The white text is set by hand because the listener is attached after this check and does not
    // see it.
    qcoinOption1.setChecked(true);
    qcoinOption1.setTextColor(getResources().getColor(R.color.white));

    wdOptions.setOnCheckedChangeListener(new QCoinWithdrawCheckedListener(this));
  }

  public void onConfirmWithdrawClick(View v) {
    // Checks stop at the first failure with a long toast, in this order: QQ account, matching
    // confirmation, phone present, phone format, balance.
    if (StringChecks.isEmpty(qqAccountInput.getText().toString())) {
      showLongToast("QQ账号不能为空");
      return;
    }

    if (StringChecks.isEmpty(qqAccountCheckInput.getText().toString())
        || !qqAccountCheckInput.getText().toString().equals(qqAccountInput.getText().toString())) {
      showLongToast("两次输入QQ账号不一致");
      return;
    }

    if (StringChecks.isEmpty(phoneInput.getText().toString())) {
      showLongToast("手机号码不能为空");
      return;
    }

    if (!isValidPhone(phoneInput.getText().toString())) {
      showLongToast("错误的手机号格式");
      return;
    }

    // Example: a balance of 2500 fails with the second option (3000) and passes with the first
    // (2000).
    if (money < getSelectedAmount()) {
      showLongToast("余额不足");
      return;
    }

    showLongToast("QQ提现功能测试中，将于下个版本上线，敬请期待！");
  }

  public abstract void onWithdrawAmountSelected(int amount);

  // Amount of the selected Q coin option.
  public Integer getSelectedAmount() {
    // The second option gives 3000 and the third 5000. Any other state, including the first
    // option, gives 2000.
    if (qcoinOption2.isChecked()) {
      return 3000;
    } else if (qcoinOption3.isChecked()) {
      return 5000;
    } else {
      return 2000;
    }
  }

  public static boolean isValidPhone(String phone) {
    if (TextUtils.isEmpty(phone)) {
      return false;
    }
    // Same rule as the fare screen: 11 digits, starting with 1 and then one of 3, 4, 5, 7 or 8.
    return phone.matches("[1][34578]\\d{9}");
  }

  // Submits the Q coin withdraw request.
  public void submitWithdraw() {
    // The loading view is shown before the request. The amount comes from the option checked at
    // submit time.
    loadingView.setVisibility(View.VISIBLE);
    WithdrawMoneyQcoinTask task = new QCoinWithdrawCallback(this, this);
    WithdrawMoneyQcoinParams param = (WithdrawMoneyQcoinParams) task.getParams();
    param.setQq(qqAccountInput.getText().toString());
    param.setMoney(getSelectedAmount());
    param.setPhone(phoneInput.getText().toString());
    task.executeParallel();
  }
}
