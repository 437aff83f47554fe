package com.lordarex.redpaper.activity.virtual;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.lordarex.alipay.AlipayHelper;
import com.lordarex.apptask.share.PayHelper;
import com.lordarex.apptask.share.TaskReporter;
import com.lordarex.redpaper.BackableActivity;
import com.lordarex.redpaper.R;
import com.lordarex.rpaccount.account.AccountUtils;
import com.lordarex.rpaccount.account.adapter.WithdrawOrderAdapter;
import com.lordarex.rpaccount.account.grab.MoneyFormat;
import com.lordarex.rpaccount.account.response.RPAccount;
import com.lordarex.rpaccount.account.response.RPRechargeOrder;
import com.lordarex.rpaccount.account.task2.CreateAlihbRechargeOrderTask;
import com.lordarex.rpaccount.account.task2.GetSignRechargeMoneyInfoTask;
import com.lordarex.rpaccount.account.task2.MTGetWithdrawOrdersTask;
import com.lordarex.rpaccount.account.ui.MyListView;
import com.ta.utdid2.android.utils.StringUtils;

/**
 * Shows the balance and pages through withdrawal orders. The list footer doubles as the load-more
 * button.
 */
public class AccountMoneyDetailActivity extends BackableActivity {

  private TextView moneyText;

  MyListView orderListView;

  WithdrawOrderAdapter withdrawAdapter;

  RPAccount account;

  int currentPage = 0;

  boolean allLoaded = false;

  private TextView footerText;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_money_detail);
    setTranslucentStatusBar();

    installTouchListener();

    moneyText = (TextView) findViewById(R.id.my_money);
    orderListView = (MyListView) findViewById(R.id.orderListView);
    View listFooter = getLayoutInflater().inflate(R.layout.list_footer_view, null);
    footerText = (TextView) listFooter.findViewById(R.id.tv_footer_text);
    orderListView.addFooterView(listFooter);
    listFooter.setOnClickListener(new MoneyDetailClickListener(this));

    refreshAll();
  }

  /**
   * The request is asynchronous, so the loading text shows at once and is replaced later by
   * updateFooterText.
   */
  public void loadMore() {
    loadWithdrawOrders();
    footerText.setText("努力加载中...");
  }
  
  public void loadWithdrawOrders() {
    MTGetWithdrawOrdersTask task = new MoneyDetailOrderListCallback(this, this);
    // Requests the page held in currentPage. Within this class it is only reset to 0, in
    // onActivityResult.
    task.getParams().setPage(currentPage);
    task.executeParallel();
  }

  /**
   * Order matters: the last check overrides the first two when everything is loaded but
   * withdrawAdapter is still null.
   */
  final void updateFooterText() {
    if (allLoaded) {
      footerText.setText("已全部加载");
    } else {
      footerText.setText("点击加载更多");
    }
    if (allLoaded && withdrawAdapter == null) {
      footerText.setText("您还没有提过现");
    }
  }

  /**
   * The account and order requests run in parallel, so either may finish first.
   */
  public void refreshAll() {
    new MoneyDetailAccountCallback(
        this, this).executeParallel();
    loadWithdrawOrders();
  }

  public void updateMoneyText() {
    if (account != null) {
      moneyText.setText("¥" + MoneyFormat.format(account.getMoney()));
    }
  }

  public void onWithdrawClick(View view) {
    Bundle bundle = new Bundle();
    if (account != null) {
      // If the account has not loaded yet, MY_MONEY is left out of the bundle.
      bundle.putInt("MY_MONEY", account.getMoney());
    }
    startActivityForResult(AccountMoneyFareWithdrawActivity.class, bundle, 20001);
  }
  
  public void onRechargeClick(View view) {
    PayHelper.showAmountDialog(this, "余额", new MoneyDetailPayListener(this));
  }
  
  public void logAlipayMoney(String money) {
    TaskReporter.reportClick(this, "alipay - money" + money);
  }

  private final String rechargeSuccessMsg = "充值成功, 开心萌萌哒~@^_^@~";
  private final String rechargeCancelMsg = "啊! 充值取消了, 撒油娜拉~~>_<~~";
  private final String rechargeErrorMsg = "哎妈呀, 充值出错了 >_<¦¦¦, 客官再试一次呗~";
  private final String rechargeProcessingMsg = "充值处理中哦，客官稍等*^ο^*";

  protected void createRechargeOrder(final String money) {
    CreateAlihbRechargeOrderTask task = new MoneyDetailRechargeCallback(this, this);
    task.getParams().setContent("余额充值");
    task.getParams().setOrder_type(0);
    task.getParams().setSubject(getResources().getString(R.string.app_name) + "余额充值" + AccountUtils.getAccountIdentifier(this));
    // Converts the amount string to whole hundredths, truncated: "12.5" gives 1250. A non-numeric
    // string throws NumberFormatException.
    task.getParams().setTotal_fee((int) (Float.parseFloat(money) * 100));
    task.executeParallel();
  }

  public void signRecharge(RPRechargeOrder order) {
    GetSignRechargeMoneyInfoTask task = new MoneyDetailSignCallback(this, this, order);
    task.getParams().setOrder_id(order.getOrder_id());
    task.getParams().setPayment_type(2);
    task.executeParallel();
  }

  public void payWithAlipay(String subject, String moneyStr, String orderNo) {
    // An empty order number stops here with a toast and never reaches Alipay.
    if (StringUtils.isEmpty(orderNo)) {
      showLongToast("创建订单失败");
    } else {
      AlipayHelper.pay(
          this, subject, moneyStr, orderNo, new MoneyDetailAlipayListener(this));
      
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater inflater = getMenuInflater();
    inflater.inflate(R.menu.detail, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean result = false;
    switch (item.getItemId()) {
      case R.id.action_detail:
        startActivity(AccountMoneyDetailListActivity.class);
        result = true;
        break;
      default:
        result = super.onOptionsItemSelected(item);
        break;
    }
    return result;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // A successful result from either request code clears the paging state and the adapter before
    // reloading, so the list is rebuilt from the first page. RESULT_OK is then passed on to this
    // screen's caller.
    switch (requestCode) {
      case 20001:
      case 10001:
        if (resultCode == RESULT_OK) {
          currentPage = 0;
          allLoaded = false;
          withdrawAdapter = null;
          refreshAll();
          setResult(RESULT_OK);
        }
        break;
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  public void onWithdrawListClick(View view) {
    startActivity(WithdrawOrderListActivity.class);
  }
}
