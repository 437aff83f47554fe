/*
 * Collects a name and a phone number, checks them and the user's balance, and submits an Alipay
 * withdrawal request. onCreate restores the balance from saved state or the launching intent,
 * binds the views, checks the first amount option and starts a request for the allowed amounts
 * with wotype 0. showMoneyOptions turns an amount list into up to four visible radio options.
 * onConfirmWithdrawClick runs the checks in order, and submitWithdraw then builds the request from
 * the form and from the amount that getSelectedAmount picks. The class is abstract; subclasses
 * supply onWithdrawAmount.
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
import com.lordarex.rpaccount.account.request.auth.WithdrawMoneyAlipayParams;
import com.lordarex.rpaccount.account.response.RPWithdrawMoneyList;
import com.lordarex.rpaccount.account.response.RedpaperCardList;
import com.lordarex.rpaccount.account.task.WithdrawMoneyListTask;
import com.lordarex.rpaccount.account.task2.GetRedpaperCardsTask;
import com.lordarex.rpaccount.account.task2.WithdrawMoneyAlipayTask;
import com.maritan.util.StringChecks;
import com.ta.utdid2.android.utils.StringUtils;

public abstract class AlipayWithdrawActivity extends MartianActivity {

  /**
   * Key shared by the saved-state bundle and the launching intent, so a caller must put the
   * balance under this same name.
   */
  private static final String MY_MONEY = "MY_MONEY";
  private RadioGroup radioGroup;

  RadioButton radioButton1, radioButton2, radioButton3, radioButton4;
  private EditText nameInput, accountInput, accountCheckInput, phoneInput;
  private TextView myMoneyText, hintText;

  View loadingView;
  RedpaperCardList redpaperCards;
  /**
   * Read by onConfirmWithdrawClick and getSelectedAmount; while it is null or empty, confirming is
   * refused with a prompt to choose an amount.
   */
  RPWithdrawMoneyList moneyList;

  /**
   * Balance in the same integer units as the amount list, because the two are compared directly
   * before submitting.
   */
  private Integer money = 0;

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    outState.putInt(MY_MONEY, money);
    super.onSaveInstanceState(outState);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_alipay_withdraw);

    setHomeAsUp(true);
    installTouchListener();

    // Saved state takes priority so a recreated activity keeps its balance; with no intent extra
    // the balance is 0, and then any positive option fails the balance check.
    if (savedInstanceState != null) {
      money = savedInstanceState.getInt(MY_MONEY);
    } else {
      money = getIntent().getIntExtra(MY_MONEY, 0);
    }
    radioGroup = (RadioGroup) findViewById(R.id.wd_radiogroup);
    radioButton1 = (RadioButton) findViewById(R.id.wd_radiobutton1);
    radioButton2 = (RadioButton) findViewById(R.id.wd_radiobutton2);
    radioButton3 = (RadioButton) findViewById(R.id.wd_radiobutton3);
    radioButton4 = (RadioButton) findViewById(R.id.wd_radiobutton4);
    nameInput = (EditText) findViewById(R.id.alipay_name);
    accountInput = (EditText) findViewById(R.id.alipay_account);
    accountCheckInput = (EditText) findViewById(R.id.alipay_account_check);
    phoneInput = (EditText) findViewById(R.id.alipay_phonenum);
    myMoneyText = (TextView) findViewById(R.id.mymoney);
    hintText = (TextView) findViewById(R.id.wd_hint);
    loadingView = findViewById(R.id.withdraw_loading);


    myMoneyText.setText(MoneyFormat.format(money) + "元");

    // Checking the first option up front gives getSelectedAmount a selection before the user
    // touches the group.
    radioButton1.setChecked(true);
    radioButton1.setTextColor(getResources().getColor(R.color.white));
    radioGroup.setOnCheckedChangeListener(new WithdrawTypeListener(this));

    loadMoneyList();
    // Must run after the views are bound, since it uses nameInput's window token.
    hideKeyboard();
  }

  private void loadRedpaperCards() {
    GetRedpaperCardsTask task = new AlipayCardListCallback(this, this);
    GetRedpaperCardsParams params = task.getParams();
    params.setType(1);
    task.executeParallel();
  }

  public void loadMoneyList() {
    // 加载可提现金额列表
    WithdrawMoneyListTask task = new WithdrawMoneyListCallback(this, this);
    GetWithdrawMoneyListParams params = (GetWithdrawMoneyListParams) task.getParams();
    params.setWotype(0);    //0提现到支付宝 1提现到手机
    task.executeParallel();
  }

  public abstract void onWithdrawAmount(int amount);


  /**
   * Entry i of the list fills radio button i+1 and is shown only when it exists and is positive;
   * values are divided by 100 for display, so [1000, 5000] shows "10.0" and "50.0" and leaves
   * buttons 3 and 4 untouched. The first amount also becomes the minimum in the hint text. Entries
   * past the fourth are ignored, and the parameter shadows the field, so this does not store the
   * list.
   */
  public void showMoneyOptions(RPWithdrawMoneyList moneyList) {
    if (moneyList.getMoneyList().size() > 0 && moneyList.getMoneyList().get(0) > 0) {
      radioButton1.setVisibility(View.VISIBLE);
      float withdraw = moneyList.getMoneyList().get(0) / 100f;
      radioButton1.setText(withdraw + "");

      hintText.setText(
              "提现说明\n" + "1、" + withdraw + "元起提；\n"
                      + "2、支付宝提现，48小时内到账；\n"
                      + "3、提现失败时，将全额返还，请检查账号姓名是否有误；\n"
                      + "4、提现详情可在支付宝账号查询；\n5、若遇法定节假日，公休假等，到账日期顺延。"
                      + "\n6、集齐指定数量好友红包卡"
                      + "\n7、遵照国家法律法规，提现将收取20%的意外所得税"
      );
    }
    if (moneyList.getMoneyList().size() > 1 && moneyList.getMoneyList().get(1) > 0) {
      radioButton2.setVisibility(View.VISIBLE);
      float withdraw = moneyList.getMoneyList().get(1) / 100f;
      radioButton2.setText(withdraw + "");
    }
    if (moneyList.getMoneyList().size() > 2 && moneyList.getMoneyList().get(2) > 0) {
      radioButton3.setVisibility(View.VISIBLE);
      float withdraw = moneyList.getMoneyList().get(2) / 100f;
      radioButton3.setText(withdraw + "");
    }
    if (moneyList.getMoneyList().size() > 3 && moneyList.getMoneyList().get(3) > 0) {
      radioButton4.setVisibility(View.VISIBLE);
      float withdraw = moneyList.getMoneyList().get(3) / 100f;
      radioButton4.setText(withdraw + "");
    }
  }

  /**
   * Each check shows a toast and returns on the first failure, so the request is sent only when
   * all of them pass.
   */
  public void onConfirmWithdrawClick(View v) {

    if(StringUtils.isEmpty(nameInput.getText().toString())){
      showLongToast("姓名不能为空");
      return;
    }
    if(StringChecks.isEmpty(accountInput.getText().toString())){
      showLongToast("支付宝账号不能为空");
      return;
    }
    // The two account fields are compared as exact strings, so a stray space in either one counts
    // as a mismatch.
    if(StringChecks.isEmpty(accountCheckInput.getText().toString())  || !accountCheckInput.getText().toString().equals(accountInput.getText().toString())){
      showLongToast("支付宝账号输入不一致");
      return;
    }
    if(StringChecks.isEmpty(phoneInput.getText().toString())){
      showLongToast("手机号码不能为空");
      return;
    }
    if(!isValidPhone(phoneInput.getText().toString())){
      showLongToast("错误的手机号格式");
      return;
    }

    if (moneyList == null || moneyList.getMoneyList() == null || moneyList.getMoneyList().isEmpty()) {
      showLongToast("请选择提现金额");
      return;
    }

    // For example, a balance of 800 with 1000 selected is refused as insufficient.
    if(money < getSelectedAmount()){
      showLongToast("余额不足");
      return;
    }

    submitWithdraw();
  }

  /**
   * Returns the list entry at the checked button's index if the list is long enough; with list
   * [1000, 5000], button 2 gives 5000, but button 3 gives 20000. It also returns 20000 when the
   * list is null or empty.
   */
  public Integer getSelectedAmount(){
    if(null == moneyList || null == moneyList.getMoneyList() || moneyList.getMoneyList().size() == 0){
      return 20000;
    }
    if(radioButton1.isChecked() && moneyList.getMoneyList().size() > 0){
      return moneyList.getMoneyList().get(0);
    }else  if(radioButton2.isChecked() && moneyList.getMoneyList().size() > 1){
      return moneyList.getMoneyList().get(1);
    }else  if(radioButton3.isChecked() && moneyList.getMoneyList().size() > 2){
      return moneyList.getMoneyList().get(2);
    }else if(radioButton4.isChecked() && moneyList.getMoneyList().size() > 3){
      return moneyList.getMoneyList().get(3);
    }
    return 20000;
  }

  //手机号码判断
  public static boolean isValidPhone(String phone) {
    if (TextUtils.isEmpty(phone)) {
      return false;
    } else {
      return phone.matches("[1][34578]\\d{9}");
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // An OK result for request code 20001 is passed up to this activity's caller and closes the
    // screen.
    if (requestCode == 20001 && resultCode == RESULT_OK) {
      setResult(RESULT_OK);
      finish();
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * The loading view is shown before the request starts. The amount is read again from the current
   * selection, so it matches the balance-checked value only if the selection has not changed; the
   * confirmation field is not sent.
   */
  public void submitWithdraw() {
    loadingView.setVisibility(View.VISIBLE);
    WithdrawMoneyAlipayTask task = new AlipayWithdrawRequestCallback(this, this);
    WithdrawMoneyAlipayParams params = task.getParams();
    params.setRealname(nameInput.getText().toString());
    params.setAlipay(accountInput.getText().toString());
    params.setMoney(getSelectedAmount());
    params.setPhone(phoneInput.getText().toString());
    task.executeParallel();
  }

  /**
   * 隐藏键盘
   */
  private void hideKeyboard() {
    InputMethodManager imm =
            (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(nameInput.getWindowToken(), 0);
  }
}
