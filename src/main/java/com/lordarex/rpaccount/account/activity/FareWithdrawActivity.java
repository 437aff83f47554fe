/*
 * Collects a name and a phone number entered twice, checks them and the balance, and submits a
 * withdrawal to phone credit. onCreate restores the balance from saved state or the intent, binds
 * the views, checks the first option and requests the allowed amounts with wotype 1.
 * showMoneyOptions fills up to four radio options from that list. onConfirmFareWithdrawClick gates
 * submitWithdraw, which sends the name, phone and the amount getSelectedAmount picks. The class is
 * abstract: subclasses supply onWithdrawAmount and the int form of onQcoinWithdrawClick, which the
 * View form calls with the whole balance.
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

public abstract class FareWithdrawActivity extends MartianActivity {

  /**
   * Same key for the saved-state bundle and the intent extra, so whoever launches this activity
   * must store the balance under it.
   */
  private static final String MY_MONEY = "MY_MONEY";

  RadioButton radioButton1, radioButton2, radioButton3, radioButton4;
  private EditText nameInput, phoneInput, phoneCheckInput;
  private TextView hintText;

  View loadingView;
  RedpaperCardList redpaperCards;
  /**
   * Read by onConfirmFareWithdrawClick and getSelectedAmount; until it holds a non-empty list,
   * confirming is refused.
   */
  RPWithdrawMoneyList moneyList;

  /**
   * Integer balance compared directly with the list amounts; it is unboxed when saved, so it must
   * not be null.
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
    setContentView(R.layout.activity_fare_withdraw);

    setHomeAsUp(true);
    installTouchListener();

    // A recreated activity takes the saved balance instead of the intent's value; a missing extra
    // leaves 0, so any positive option fails the balance check.
    if (savedInstanceState != null) {
      money = savedInstanceState.getInt(MY_MONEY);
    } else {
      money = getIntent().getIntExtra(MY_MONEY, 0);
    }
    RadioGroup radioGroup = (RadioGroup) findViewById(R.id.wd_fare_radiogroup);
    radioButton1 = (RadioButton) findViewById(R.id.wd_fare_radiobutton1);
    radioButton2 = (RadioButton) findViewById(R.id.wd_fare_radiobutton2);
    radioButton3 = (RadioButton) findViewById(R.id.wd_fare_radiobutton3);
    radioButton4 = (RadioButton) findViewById(R.id.wd_fare_radiobutton4);
    nameInput = (EditText) findViewById(R.id.fare_name);
    phoneInput = (EditText) findViewById(R.id.fare_phonenum);
    phoneCheckInput = (EditText) findViewById(R.id.fare_phonenum_check);
    TextView myMoneyText = (TextView) findViewById(R.id.fare_mymoney);
    hintText = (TextView) findViewById(R.id.wd_hint);
    loadingView = findViewById(R.id.fare_withdraw_loading);


    myMoneyText.setText(MoneyFormat.format(money) + "元");

    // A default selection means getSelectedAmount has a checked button from the start.
    radioButton1.setChecked(true);
    radioButton1.setTextColor(getResources().getColor(R.color.white));
    radioGroup.setOnCheckedChangeListener(new FareWithdrawCheckedListener(this));

    loadMoneyList();
    // Runs last because it needs nameInput's window token.
    hideKeyboard();
  }

  private void loadRedpaperCards() {
    GetRedpaperCardsTask task = new FareWithdrawCardListCallback(this, this);
    GetRedpaperCardsParams params = task.getParams();
    params.setType(1);
    task.executeParallel();
  }

  public void loadMoneyList() {
    // 加载可提现金额列表
    WithdrawMoneyListTask task = new FareWithdrawMoneyListCallback(this, this);
    GetWithdrawMoneyListParams params = (GetWithdrawMoneyListParams) task.getParams();
    params.setWotype(1);    //0提现到支付宝 1提现到手机
    task.executeParallel();
  }

  public abstract void onWithdrawAmount(int amount);

  /**
   * List entry i fills radio button i+1 only if it exists and is above 0, shown divided by 100:
   * 2000 becomes "20.0". The first entry also sets the minimum in the hint. Buttons without an
   * entry keep their layout state, and entries past the fourth are never shown.
   */
  public void showMoneyOptions(RPWithdrawMoneyList moneyList) {
    if (moneyList.getMoneyList().size() > 0 && moneyList.getMoneyList().get(0) > 0) {
      radioButton1.setVisibility(View.VISIBLE);
      float withdraw = moneyList.getMoneyList().get(0) / 100f;
      radioButton1.setText(withdraw + "");

      hintText.setText(
              "提现说明\n" + "1、" + withdraw + "元起提；\n"
                      + "2、话费充值提现，48小时内到账；\n"
                      + "3、提现失败时，将全额返还，请检查手机号是否有误；\n"
                      + "4、提现详情可在话费余额查询；\n5、若遇法定节假日，公休假等，到账日期顺延。"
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
   * The phone format is checked before the confirmation match, so a malformed number is reported
   * as such even when the two fields differ.
   */
  public void onConfirmFareWithdrawClick(View v) {
    if(StringUtils.isEmpty(nameInput.getText().toString())){
      showLongToast("姓名不能为空");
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
    // Exact string equality: "13912345678" against "13912345678 " counts as inconsistent.
    if(StringChecks.isEmpty(phoneCheckInput.getText().toString())  || !phoneCheckInput.getText().toString().equals(phoneInput.getText().toString())){
      showLongToast("两次手机号输入不一致");
      return;
    }

    if (moneyList == null || moneyList.getMoneyList() == null || moneyList.getMoneyList().isEmpty()) {
      showLongToast("请选择提现金额");
      return;
    }

    // For example, a balance of 1500 with 2000 selected stops with an insufficient-balance toast.
    if(money < getSelectedAmount()){
      showLongToast("余额不足");
      return;
    }

    submitWithdraw();
  }

  /**
   * The checked button's index picks the list entry, if the list reaches that far; otherwise the
   * result is 20000, and so it is when the list is null or empty. For example, list [1000] with
   * button 2 checked returns 20000.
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

  public abstract void onQcoinWithdrawClick(int amount);

  /**
   * The loading view becomes visible before the request runs; the amount comes from the current
   * radio selection, and the confirmation field is not sent.
   */
  public void submitWithdraw() {
    loadingView.setVisibility(View.VISIBLE);
    WithdrawMoneyPhoneTask task = new FareWithdrawOrderCallback(this, this);
    WithdrawMoneyPhoneParams params = task.getParams();
    params.setRealname(nameInput.getText().toString());
    params.setMoney(getSelectedAmount());
    params.setPhone(phoneInput.getText().toString());
    task.executeParallel();
  }

  /**
   * Overload taking a View that passes the entire balance to the abstract int version, not the
   * amount chosen in the radio group.
   */
  public void onQcoinWithdrawClick(View v) {
    onQcoinWithdrawClick(money);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // When request code 20001 comes back OK, that result is handed on to this activity's caller
    // and the activity finishes.
    if (requestCode == 20001 && resultCode == RESULT_OK) {
      setResult(RESULT_OK);
      finish();
    }
    super.onActivityResult(requestCode, resultCode, data);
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
