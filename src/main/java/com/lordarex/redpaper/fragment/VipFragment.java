/*
 * Runs the VIP screen. It shows the coin balance and VIP state, lets a non-VIP user spend coins on
 * VIP through a two-option dialog, and buys coins through Alipay. Each start checks pending Alipay
 * orders through AlipayCoinsListener, loads the coin rate through AppTaskLoader and redraws the
 * VIP view. A purchase flows from AlipayPaymentCallback.onAmountSelected through
 * createRechargeOrder to signRechargeOrder. These report each stage back, so the coins owed stay
 * in preferences under the order id until a success credits them.
 */
package com.lordarex.redpaper.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordarex.alipay.AlipayHelper;
import com.lordarex.alipay.AlipayOrderChecker;
import com.lordarex.apptask.share.DateUtils;
import com.lordarex.apptask.share.PayHelper;
import com.lordarex.apptask.share.TaskReporter;
import com.lordarex.dialog.BaseDialogFragment;
import com.lordarex.dialog.ListDialogFragment;
import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.libmars.activity.BaseActivity;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.fragment.BaseFragment;
import com.lordarex.redpaper.R;
import com.lordarex.redpaper.VipAppTaskActivity;
import com.lordarex.redpaper.application.RPConfigSingleton;
import com.lordarex.redpaper.ui.MyGridView;
import com.lordarex.redpaper.ui.VipIconAdapter;
import com.lordarex.rpaccount.account.AccountUtils;
import com.lordarex.rpaccount.account.fragment.AppTaskListFragment;
import com.lordarex.rpaccount.account.grab.LoginPopup;
import com.lordarex.rpaccount.account.response.RPRechargeOrder;
import com.lordarex.rpaccount.account.response.SignOrderInfo;
import com.lordarex.rpaccount.account.task2.CreateAlihbRechargeOrderTask;
import com.lordarex.rpaccount.account.task2.GetSignRechargeInfoTask;

import java.util.Arrays;

/**
 * Implements CoinsChangeListener so that AlipayCoinsListener can have the balance text redrawn
 * after crediting coins.
 */
public class VipFragment extends BaseFragment implements View.OnClickListener,
    AppTaskListFragment.CoinsChangeListener {
  private TextView adsValueText;
  private TextView vipText;
  private LinearLayout coinsLayout;
  private LinearLayout alipayLayout;
  private LinearLayout vipLayout;
  private TextView openVipButton;

  private MyGridView vipGrid;
  private VipIconAdapter vipAdapter;
  private TextView taskDescText;

  /**
   * Coins per yuan, 10 until AppTaskLoader replaces it with the server's rate. Package-private
   * because AlipayPaymentCallback multiplies prices by it and AppTaskLoader writes it.
   */
  int coinsPerYuan = 10;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_vip, null);

    adsValueText = (TextView) view.findViewById(R.id.ads_value);
    adsValueText.setText(RPConfigSingleton.getInstance().account.getCoins() + "");

    taskDescText = (TextView) view.findViewById(R.id.alipay_tv_task_desc);
    vipText = (TextView) view.findViewById(R.id.vip_text);

    openVipButton = (TextView) view.findViewById(R.id.bn_open);
    openVipButton.setOnClickListener(this);

    coinsLayout = (LinearLayout) view.findViewById(R.id.bg_coins);
    coinsLayout.setOnClickListener(this);

    alipayLayout = (LinearLayout) view.findViewById(R.id.bg_alihb_pay);
    alipayLayout.setOnClickListener(this);

    vipLayout = (LinearLayout) view.findViewById(R.id.vip_layout);

    vipGrid = (MyGridView) view.findViewById(R.id.vipGridview);

    // The grid and buttons are filled before the channel check below, so that check's hiding of
    // coinsLayout is applied last.
    refreshVipView();

    // On the special channel without the app enabled, the coin row stays hidden even for non-VIP
    // users.
    if (RPConfigSingleton.getInstance().isSpecialChannel()
        && !RPConfigSingleton.getInstance().isAppEnabled()) {
      coinsLayout.setVisibility(View.GONE);
    }

    return view;
  }

  /**
   * Also called from onStart and after VIP opens. It builds a new adapter from vipIconItems each
   * time, so the grid follows the current config.
   */
  public void refreshVipView() {
    vipAdapter = new VipIconAdapter(getMartianActivity());
    vipAdapter.setItems(Arrays.asList(RPConfigSingleton.getInstance().vipIconItems));
    vipGrid.setAdapter(vipAdapter);
    vipAdapter.notifyDataSetChanged();

    // VIP users lose both purchase rows. This method only hides the rows and never makes them
    // visible again.
    if (RPConfigSingleton.getInstance()
        .isVip()) {
      alipayLayout.setVisibility(View.GONE);
      coinsLayout.setVisibility(View.GONE);
      openVipButton.setText("VIP已开启");
    } else {
      openVipButton.setText("开启VIP功能");
    }
    adsValueText.setText(RPConfigSingleton.getInstance().account.getCoins() + "");
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onCoinsChanged() {
    // Only redraws the balance text; the VIP state on screen is left as it is.
    adsValueText.setText(RPConfigSingleton.getInstance().account.getCoins() + "");
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.bn_open:
        // For a VIP user the button shows status instead of offering a purchase. A deadline later
        // than computeDeadline(120) counts as permanent; otherwise the deadline is shown as
        // MM/dd/yyyy HH:mm:ss.
        if (RPConfigSingleton.getInstance().isVip()) {
          if (RPConfigSingleton.getInstance().computeDeadline(120)
              < RPConfigSingleton.getInstance().getVipDeadline(getActivity())) {
            showMessage("您已开启永久VIP");
          } else {
            // Any exception from reading or formatting the deadline falls back to a plain VIP-on
            // message.
            try {
              showMessage("有效期至： " +
                  DateUtils.formatTimestampWithPattern(
                      RPConfigSingleton.getInstance().getVipDeadline(getActivity()), "MM/dd/yyyy HH:mm:ss"));
            } catch (Exception e) {
              showMessage("VIP已开启");
            }
          }
          break;
        }
        // Non-VIP users get the dialog with the half and forever options.
        showVipOptions((MartianActivity) getActivity());
        break;

      case R.id.bg_alihb_pay:
        payWithAlipay();
        break;
      case R.id.bg_coins:
        openActivity(VipAppTaskActivity.class);
        break;
      default:
        break;
    }
  }

  public void payWithAlipay() {
    // The choice made in the amount dialog comes back to AlipayPaymentCallback.onAmountSelected,
    // which starts the order.
    PayHelper.showAmountDialog(getMartianActivity(), "金币", new AlipayPaymentCallback(this));
  }

  public void logAlipayMessage(String price) {
    TaskReporter.reportClick(getActivity(), "alipay - " + price);
  }

  /**
   * Reports the price through TaskReporter.reportInstalled and shows nothing on screen.
   */
  public void showToast(String price) {
    TaskReporter.reportInstalled(getActivity(), price);
  }

  @Override
  public void onStart() {
    super.onStart();
    // Failures while checking pending orders are swallowed, so the loader and the view refresh
    // below still run.
    try {
      registerAlipayCallback();
    } catch (Exception e) {
    }
    AppTaskLoader loader = new AppTaskLoader(this);
    // The rate text is written only when this load returns, whether it succeeds or fails.
    loader.executeParallel(getTaskUrl());
    refreshVipView();
  }

  final void updateCoinsRateText() {
    if (taskDescText != null) {
      // With the default rate this reads (1元 = 10金币).
      taskDescText.setText("(1元 = " + coinsPerYuan + "金币)");
    }
  }

  public String getTaskUrl() {
    // The audit list is used only when isHuaweiChannel() is true and enableVIP2 is off; both other
    // cases use the same list.
    if (!RPConfigSingleton.getInstance().isHuaweiChannel()) {
      return "http://app.example:8081/redpaper/ads/miapptasks.txt";
    }
    if (RPConfigSingleton.getInstance().remoteConfig.getConfig().enableVIP2) {
      return "http://app.example:8081/redpaper/ads/miapptasks.txt";
    }
    return "http://app.example:8081/redpaper/ads/audit/miapptasks.txt";
  }

  private void registerAlipayCallback() {
    // Each start hands a new AlipayCoinsListener to checkPendingOrders.
    AlipayOrderChecker.checkPendingOrders(new AlipayCoinsListener(this));
  }

  /**
   * Requires the host activity to be a BaseActivity; with any other activity the cast throws.
   */
  final void showCoinDelayNotice() {
    ((BaseActivity) getActivity())
        .showShortToastMessage("金币计算有一定延迟, 如未到账请退出后重进");
  }

  public void showVipOptions(MartianActivity activity) {
    // The dialog shows the current balance. The two buttons get their listeners only after show()
    // returns the dialog they must dismiss.
    View view = activity.getLayoutInflater().inflate(R.layout.vip_open_selection, null);
    View halfButton = view.findViewById(R.id.dialog_vip_threemonth);
    View foreverButton = view.findViewById(R.id.dialog_vip_forever);
    ((TextView) view.findViewById(R.id.dialog_ads_value)).setText(RPConfigSingleton.getInstance().account.getCoins() + "");
    BaseDialogFragment dialog = ListDialogFragment.newBuilder(activity).setView(view).show();
    halfButton.setOnClickListener(new HalfVipOptionClickListener(this, dialog));
    foreverButton.setOnClickListener(new ForeverVipOptionClickListener(this, dialog));
  }

  public void openVipWithCoins(int coins) {
    // A null or logged-out account gets the login popup instead of a VIP request.
    if (RPConfigSingleton.getInstance().account == null
        || !RPConfigSingleton.getInstance().account.isLoggedIn()) {
      showMessage("请先登录");
      LoginPopup.showLoginPopup(getMartianActivity());
    } else {
      // Any amount equal to vipCoins_half passes 90 as vipMonths; every other amount passes 670.
      int vipMonths = coins == RPConfigSingleton.getInstance().remoteConfig.getConfig().vipCoins_half ? 90 : 670;
      // VipOpenCallback stores the returned account and redraws this view once the server answers.
      RPConfigSingleton.getInstance().account.openVip(getMartianActivity(), vipMonths, new VipOpenCallback(this));
    }
  }

  /**
   * Coins for the price through Alipay: a recharge order on the server, its signed form, then the
   * payment. The callback hears the order ready and the outcome under the order's id.
   */
  public void createRechargeOrder(final String price, final PayHelper.PayCallback callback) {
    // On success the server order goes to signRechargeOrder. A failure only shows a message, so
    // the callback hears nothing and no key is stored.
    CreateAlihbRechargeOrderTask task = new CreateAlihbRechargeOrderTask(getMartianActivity()) {
      @Override
      public void onSuccess(Object result) {
        signRechargeOrder((RPRechargeOrder) result, price, callback);
      }

      @Override
      protected void showLoading(boolean loading) {
      }

      @Override
      protected void onError2(ErrorResult error) {
        showMessage("充值请求失败" + error);
      }
    };
    task.getParams().setContent("金币充值");
    task.getParams().setOrder_type(0);
    task.getParams().setSubject(getString(R.string.app_name) + "金币充值"
        + AccountUtils.getAccountIdentifier(getActivity()));
    // The fee is the price times 100, truncated: "6.5" becomes 650.
    task.getParams().setTotal_fee((int) (Float.parseFloat(price) * 100));
    task.executeParallel();
  }

  /**
   * Requests the signed payment info for the order and then starts the payment. Every callback
   * stage uses order.orderId as its key, so all stages write the same preferences entry.
   */
  void signRechargeOrder(RPRechargeOrder order, final String price,
      final PayHelper.PayCallback callback) {
    final String orderId = order.orderId.toString();
    GetSignRechargeInfoTask task = new GetSignRechargeInfoTask(getMartianActivity()) {
      @Override
      public void onSuccess(Object result) {
        // Reported before the payment screen opens, so the coins owed are already stored under
        // orderId while the payment is in progress.
        callback.onPayOrderReady(PayHelper.PAY_TYPE_ALIPAY, price, orderId);
        AlipayHelper.pay(getMartianActivity(), orderId, price,
            ((SignOrderInfo) result).getSigned_info(), new AlipayHelper.PayListener() {
              @Override
              public void onPaySuccess() {
                callback.onPayResult(PayHelper.PAY_TYPE_ALIPAY, price, orderId);
              }

              @Override
              public void onPayCancel(String status) {
                // Cancel and error pass the payment status in the slot where a price normally
                // goes.
                callback.onPayDone(PayHelper.PAY_TYPE_ALIPAY, status, orderId);
              }

              @Override
              public void onPayError(String status) {
                callback.onPayError(PayHelper.PAY_TYPE_ALIPAY, status, orderId);
              }

              // A processing result calls nothing, so the stored amount stays in place.
              @Override
              public void onPayProcessing(String status) {
              }
            });
      }

      @Override
      protected void showLoading(boolean loading) {
      }

      @Override
      protected void onError2(ErrorResult error) {
        showMessage("创建订单失败" + error);
      }
    };
    task.getParams().setOrder_id(order.getOrder_id());
    task.getParams().setPayment_type(2);
    task.executeParallel();
  }
}
