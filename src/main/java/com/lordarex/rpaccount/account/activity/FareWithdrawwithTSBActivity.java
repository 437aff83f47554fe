/*
 * Phone-credit withdrawal form: it shows the user's balance, loads up to four withdrawal amounts
 * into radio options, validates a name and a phone number typed twice, and sends the chosen amount
 * with a background task. onCreate reads the balance, checks the first option and starts the
 * amount-list request. showMoneyList fills in and reveals the options, while getSelectedAmount and
 * hasSelectedAmount read withdrawMoneyList together with the checked option.
 * onConfirmFareWithdrawClick runs its checks in order and only then calls submitWithdraw.
 * Subclasses supply the amount-selection hook and the Qcoin and Txscoin click actions.
 */
package com.lordarex.rpaccount.account.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.redpaper.res.R;
import com.lordarex.rpaccount.account.grab.MoneyFormat;
import com.lordarex.rpaccount.account.request.auth.GetRedpaperCardsParams;
import com.lordarex.rpaccount.account.request.auth.GetWithdrawMoneyListParams;
import com.lordarex.rpaccount.account.request.auth.WithdrawMoneyPhoneParams;
import com.lordarex.rpaccount.account.response.RPWithdrawMoneyList;
import com.lordarex.rpaccount.account.response.RedpaperCardList;
import com.lordarex.rpaccount.account.task.WithdrawMoneyListTask;
import com.lordarex.rpaccount.account.task2.GetRedpaperCardsTask;
import com.lordarex.rpaccount.account.task2.WithdrawMoneyPhoneTask;
import com.maritan.util.StringChecks;
import com.ta.utdid2.android.utils.StringUtils;

/**
 * Abstract: a concrete subclass must implement onWithdrawAmountSelected and the int overloads of
 * onQcoinWithdrawClick and onTxscoinWithdrawClick.
 */
public abstract class FareWithdrawwithTSBActivity extends MartianActivity {

  /**
   * Read by getSelectedAmount and hasSelectedAmount. While it is null or empty, no option counts
   * as selected, so confirm stops at the amount check.
   */
  RPWithdrawMoneyList withdrawMoneyList;
  private EditText nameInput;
  private EditText phoneInput;
  private EditText phoneCheckInput;
  RadioButton fareOption1;
  RadioButton fareOption2;
  RadioButton fareOption3;
  RadioButton fareOption4;
  private TextView hintText;
  RedpaperCardList redpaperCardList;
  /**
   * The balance is compared directly with list amounts, so it must use the same units. It survives
   * recreation under the MY_MONEY key.
   */
  private Integer money = 0;
  View loadingView;

  @Override
  protected void onSaveInstanceState(Bundle savedInstanceState) {
    savedInstanceState.putInt("MY_MONEY", money);
    super.onSaveInstanceState(savedInstanceState);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_fare_withdraw_with_tsb);

    setHomeAsUp(true);
    installTouchListener();

    // Saved state takes priority over the intent extra, so a recreated screen keeps the value it
    // saved. Both sources use MY_MONEY, and the intent read defaults to 0.
    if (savedInstanceState != null) {
      money = savedInstanceState.getInt("MY_MONEY");
    } else {
      money = getIntent().getIntExtra("MY_MONEY", 0);
    }

    RadioGroup fareOptions = (RadioGroup) findViewById(R.id.wd_fare_radiogroup);
    fareOption1 = (RadioButton) findViewById(R.id.wd_fare_radiobutton1);
    fareOption2 = (RadioButton) findViewById(R.id.wd_fare_radiobutton2);
    fareOption3 = (RadioButton) findViewById(R.id.wd_fare_radiobutton3);
    fareOption4 = (RadioButton) findViewById(R.id.wd_fare_radiobutton4);
    nameInput = (EditText) findViewById(R.id.fare_name);
    phoneInput = (EditText) findViewById(R.id.fare_phonenum);
    phoneCheckInput = (EditText) findViewById(R.id.fare_phonenum_check);
    TextView myMoneyView = (TextView) findViewById(R.id.fare_mymoney);
    hintText = (TextView) findViewById(R.id.wd_hint);
    loadingView = findViewById(R.id.fare_withdraw_loading);

    myMoneyView.setText(MoneyFormat.format(money) + "元");
    // The white text for the checked option is set by hand here because the checked-change
    // listener is attached only afterwards and is not notified of this first check.
    fareOption1.setChecked(true);
    fareOption1.setTextColor(getResources().getColor(R.color.white));

    fareOptions.setOnCheckedChangeListener(new FareWithdrawTSBCheckedListener(this));
    loadMoneyList();
    hideKeyboard();
  }

  private void loadRedpaperCards() {
    GetRedpaperCardsTask task = new FareWithdrawTSBCardListCallback(this, this);
    GetRedpaperCardsParams param = (GetRedpaperCardsParams) task.getParams();
    param.setType(1);
    task.executeParallel();
  }

  // Requests the list of withdrawable fare amounts.
  public void loadMoneyList() {
    // The task gets this activity for both constructor arguments and carries wotype 1 in its
    // params before running in parallel.
    WithdrawMoneyListTask task = new FareWithdrawTSBMoneyListCallback(this, this);
    GetWithdrawMoneyListParams param = (GetWithdrawMoneyListParams) task.getParams();
    param.setWotype(1);
    task.executeParallel();
  }

  public void showMoneyList(RPWithdrawMoneyList moneyList) {
    // An option is revealed only when the list has an entry at its index and that entry is
    // positive; otherwise it keeps its earlier visibility and text. Amounts are divided by 100 for
    // display, so 500 becomes 5.0f, which concatenates to "5.0".
    if (moneyList.getMoneyList().size() > 0 && moneyList.getMoneyList().get(0) > 0) {

      fareOption1.setVisibility(View.VISIBLE);
      float withdrawAmount = moneyList.getMoneyList().get(0) / 100f;
      fareOption1.setText(withdrawAmount + "");
      // The hint is rewritten only when the first amount is positive, and it embeds that amount as
      // the minimum.
      hintText.setText(
          "提现说明\n" + "1、" + withdrawAmount + "元起提；\n" + "2、话费充值提现，48小时内到账；\n" + "3、提现失败时，将全额返还，请检查手机号是否有误；\n" +
              "4、提现详情可在话费余额查询；\n" + "5、若遇法定节假日，公休假等，到账日期顺延。\n" + "6、集齐指定数量好友红包卡\n" + "7、遵照国家法律法规，提现将收取20%的意外所得税");
    }

    if (moneyList.getMoneyList().size() > 1 && moneyList.getMoneyList().get(1) > 0) {
      fareOption2.setVisibility(View.VISIBLE);
      float withdrawAmount = moneyList.getMoneyList().get(1) / 100f;
      fareOption2.setText(withdrawAmount + "");
    }

    if (moneyList.getMoneyList().size() > 2 && moneyList.getMoneyList().get(2) > 0) {
      fareOption3.setVisibility(View.VISIBLE);
      float withdrawAmount = moneyList.getMoneyList().get(2) / 100f;
      fareOption3.setText(withdrawAmount + "");
    }

    if (moneyList.getMoneyList().size() > 3 && moneyList.getMoneyList().get(3) > 0) {
      fareOption4.setVisibility(View.VISIBLE);
      float withdrawAmount = moneyList.getMoneyList().get(3) / 100f;
      fareOption4.setText(withdrawAmount + "");
    }
  }

  public void onConfirmFareWithdrawClick(View v) {
    // Checks run in this order and stop at the first failure with a long toast: name, phone
    // present, phone format, confirmation match, amount chosen, balance.
    if (StringUtils.isEmpty(nameInput.getText().toString())) {
      showLongToast("姓名不能为空");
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

    if (StringChecks.isEmpty(phoneCheckInput.getText().toString())
        || !phoneCheckInput.getText().toString().equals(
        phoneInput.getText().toString())) {
      showLongToast("两次手机号输入不一致");
      return;
    }

    if (!hasSelectedAmount()) {
      showLongToast("请选择提现金额");
      return;
    }

    // Example: with withdrawMoneyList [500, 1000] and the second option checked, the selected
    // amount is 1000, so a balance of 800 stops here.
    if (money < getSelectedAmount()) {
      showLongToast("余额不足");
      return;
    }

    submitWithdraw();
  }

  /**
   * Returns the list entry at the checked option's index. It falls back to 20000 when the list is
   * missing or empty, or when the checked index lies beyond the list. On the confirm path
   * hasSelectedAmount has already passed, so a real entry is returned there; submitWithdraw calls
   * this again on its own.
   */
  public Integer getSelectedAmount() {
    if (withdrawMoneyList == null || withdrawMoneyList.getMoneyList() == null
        || withdrawMoneyList.getMoneyList().size() == 0) {
      return 20000;
    }

    if (fareOption1.isChecked() && withdrawMoneyList.getMoneyList().size() > 0) {
      return withdrawMoneyList.getMoneyList().get(0);
    } else if (fareOption2.isChecked() && withdrawMoneyList.getMoneyList().size() > 1) {
      return withdrawMoneyList.getMoneyList().get(1);
    } else if (fareOption3.isChecked() && withdrawMoneyList.getMoneyList().size() > 2) {
      return withdrawMoneyList.getMoneyList().get(2);
    } else if (fareOption4.isChecked() && withdrawMoneyList.getMoneyList().size() > 3) {
      return withdrawMoneyList.getMoneyList().get(3);
    }

    return 20000;
  }

  private boolean hasSelectedAmount() {
    if (withdrawMoneyList == null || withdrawMoneyList.getMoneyList() == null) {
      return false;
    }
    int size = withdrawMoneyList.getMoneyList().size();
    // Uses the same index bounds as getSelectedAmount, so true here means getSelectedAmount
    // returns a list entry rather than its fallback.
    return (fareOption1.isChecked() && size > 0) || (fareOption2.isChecked() && size > 1)
        || (fareOption3.isChecked() && size > 2) || (fareOption4.isChecked() && size > 3);
  }

  public static boolean isValidPhone(String phone) {
    if (TextUtils.isEmpty(phone)) {
      return false;
    }
    // matches requires the whole string to fit: a 1, then one of 3, 4, 5, 7 or 8, then nine
    // digits, for 11 digits in total. For example, 15012345678 passes, 16012345678 fails on the
    // second digit, and a 10-digit number fails on length.
    return phone.matches("[1][34578]\\d{9}");
  }

  public void submitWithdraw() {
    // The loading view is shown before the request starts. The amount is taken from the current
    // selection at submit time, not from the value checked during confirm.
    loadingView.setVisibility(View.VISIBLE);
    WithdrawMoneyPhoneTask task = new FareWithdrawTSBOrderCallback(this, this);
    WithdrawMoneyPhoneParams param = (WithdrawMoneyPhoneParams) task.getParams();
    param.setRealname(nameInput.getText().toString());
    param.setMoney(getSelectedAmount());
    param.setPhone(phoneInput.getText().toString());
    task.executeParallel();
  }

  public abstract void onWithdrawAmountSelected(int amount);

  public abstract void onQcoinWithdrawClick(int amount);

  public abstract void onTxscoinWithdrawClick(int amount);

  /**
   * Takes a View so it can serve as a click handler. It passes the whole balance, not a selected
   * option, to the int overload; onTxscoinWithdrawClick(View) does the same.
   */
  public void onQcoinWithdrawClick(View v) {
    onQcoinWithdrawClick(money);
  }

  public void onTxscoinWithdrawClick(View v) {
    onTxscoinWithdrawClick(money);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // When the activity started with request code 20001 returns RESULT_OK, this screen also
    // reports RESULT_OK and closes. Every result is still passed to super.
    if (requestCode == 20001 && resultCode == RESULT_OK) {
      setResult(RESULT_OK);
      finish();
    }

    super.onActivityResult(requestCode, resultCode, data);
  }

  private void hideKeyboard() {
    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    // Flag 0 hides the keyboard unconditionally, using the name field's window token.
    imm.hideSoftInputFromWindow(nameInput.getWindowToken(), 0);
  }
}
