/*
 * Shows one red-packet round, identified by a vrid, together with its countdown, pool money, join
 * price and grab result. onCreate restores the id or reads it from the intent, then loadRedpaper
 * fetches the round, and showRedpaper fills the views, chooses between countdown and status
 * display, and starts the timers once. Three scheduled chains share the activity's fields: the
 * countdown runnable on handler, the refresh runnable on timerHandler and the money runnables
 * posted on moneyText, and onDestroy removes all three. Joining, sharing, VIP, money details and
 * previous/next navigation are left to subclasses through the abstract methods, while paid joins
 * run through startRecharge, requestSignRecharge and payWithAlipay.
 */
package com.lordarex.rpaccount.account.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordarex.alipay.MCAlipayTask;
import com.lordarex.apptask.share.DateUtils;
import com.lordarex.apptask.share.TaskReporter;
import com.lordarex.dialog.BaseDialogFragment;
import com.lordarex.dialog.ListDialogFragment;
import com.lordarex.libmars.app.AppContext;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.comm.request.MTHttpGetParams;
import com.lordarex.libmars.util.TimeUtils;
import com.lordarex.redpaper.res.R;
import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.rpaccount.account.AccountUtils;
import com.lordarex.rpaccount.account.grab.GrabPopup;
import com.lordarex.rpaccount.account.grab.MoneyFormat;
import com.lordarex.rpaccount.account.request.auth.CreateAlihbRechargeOrderParams;
import com.lordarex.rpaccount.account.request.auth.GetSignRechargeMoneyInfoParams;
import com.lordarex.rpaccount.account.request.auth.JoinVirtualRedpaperParams;
import com.lordarex.rpaccount.account.request.auth.MTGetVirtualRedpaperParams;
import com.lordarex.rpaccount.account.response.RPRechargeOrder;
import com.lordarex.rpaccount.account.response.RPUserVirtualRedpaper;
import com.lordarex.rpaccount.account.response.VirtualRedpaper;
import com.lordarex.rpaccount.account.task2.CreateAlihbRechargeOrderTask;
import com.lordarex.rpaccount.account.task2.GetSignRechargeMoneyInfoTask;
import com.lordarex.rpaccount.account.task2.JoinVirtualRedpaperTask;
import com.lordarex.rpaccount.account.task2.MTGetVirtualRedpaperTask;
import com.ta.utdid2.android.utils.StringUtils;

public abstract class RedpaperPollDetailActivity extends MartianActivity {

  /**
   * Holds the wall-clock time at which startPollTimer began the money display, and stays -1 until
   * then.
   */
  long lastUpdateTime = -1L;
  /**
   * Set once showRedpaper first runs, so later reloads that call showRedpaper again do not start a
   * second timer chain.
   */
  private boolean detailShown = false;

  /**
   * Passed to sharePoll so the subclass can report back when a share has finished.
   */
  public interface PollDetailCallback {
    void onShareFinished();
  }

  private final String rechargeSuccessMsg = "充值成功";
  private final String rechargeCancelMsg = "啊! 充值取消了";
  private final String rechargeErrorMsg = "哎妈呀, 充值出错了 >_<¦¦¦, 客官再试一次呗~";
  private final String rechargeProcessingMsg = "充值处理中哦，客官稍等*^ο^*";

  /**
   * A value of 0 means no round was given, and onCreate then closes the activity.
   */
  long redpaperId;
  boolean isPreRedpaper = false;

  /**
   * The neighbouring rounds are only opened when non-null and their vrid is not 0.
   */
  VirtualRedpaper prePoll;
  VirtualRedpaper nextPoll;

  /**
   * Stays null until showRedpaper accepts a response, and onJoinClick reloads instead of acting
   * while it is null.
   */
  RPUserVirtualRedpaper redpaper;
  /**
   * Amounts arrive in fen, and integer division drops the remainder, e.g. 12345 fen gives 123
   * yuan; the value is -1 before the first load.
   */
  int totalMoneyYuan = -1;

  LinearLayout loadingHint;
  private ImageView bgImage;
  private ImageView grabOverImage;

  TextView moneyText;
  TextView personsText;
  TextView countdownText;
  TextView prePollText;
  private TextView hintText;
  private TextView notificationText;

  Button joinButton;
  Button nextPollButton;

  public abstract void openVip();

  public abstract void openMoneyDetail();

  public abstract void startPollCountdown(long time, boolean isOpenRate);

  public abstract void openPrePoll(VirtualRedpaper redpaper, boolean isOpenLoading);

  public abstract void openNextPoll(VirtualRedpaper redpaper, boolean isOpenLoading);

  public abstract void sharePoll(View view, Bitmap bitmap, VirtualRedpaper redpaper,
      PollDetailCallback callback);

  public abstract void joinPoll(long redpaperId, int joinType, boolean isCheck);

  /**
   * Forwarded to GrabPopup.showGrabOpenPopup; nothing in this class changes it from 0.
   */
  int joinType = 0;

  /**
   * These keys are the same ones onCreate reads back, so a recreated activity keeps showing the
   * same round.
   */
  @Override
  protected void onSaveInstanceState(Bundle state) {
    state.putLong("INTENT_VRID", redpaperId);
    state.putBoolean("INTENT_IS_PRE_REDPAPER", isPreRedpaper);
    super.onSaveInstanceState(state);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)  {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_redpaper_poll_detail);

    setHomeAsUp(true);
    installTouchListener();
    // Saved state takes precedence over the intent, so recreation keeps the id even when the
    // intent extras differ.
    if (savedInstanceState != null) {
      redpaperId = savedInstanceState.getLong("INTENT_VRID");
      isPreRedpaper = savedInstanceState.getBoolean("INTENT_IS_PRE_REDPAPER");
    } else {
      redpaperId = getIntentLong("INTENT_VRID", 0L);
      isPreRedpaper = getIntentBoolean("INTENT_IS_PRE_REDPAPER", false);
    }
    // 0 is the default used for a missing extra; the return stops the view lookups and loading
    // after finish().
    if (redpaperId == 0) {
      showLongToast("获取红包信息失败！");
      finish();
      return;
    }

    loadingHint = (LinearLayout) findViewById(R.id.bs_loading_hint);
    bgImage = (ImageView) findViewById(R.id.rp_poll_bg);
    grabOverImage = (ImageView) findViewById(R.id.ly_poll_grap_over);

    // The drawables given with the remote image act as placeholder and fallback images for the
    // background.
    AppContext.displayImage("http://ww1.sinaimg.cn/mw690/88f0931ajw1f9mrom10mfj20ku0c5gmt.jpg", bgImage, new int[] { R.drawable.ic_redpaper_poll_bg, R.drawable.ic_redpaper_poll_bg, R.drawable.ic_redpaper_poll_bg});

    moneyText = (TextView) findViewById(R.id.rp_poll_money);
    personsText = (TextView) findViewById(R.id.rp_poll_persons);
    countdownText = (TextView) findViewById(R.id.rp_poll_countdown);
    countdownHintText = (TextView) findViewById(R.id.rp_poll_countdown_hint);
    prePollText = (TextView) findViewById(R.id.rp_pre_redpaper);
    hintText = (TextView) findViewById(R.id.rp_poll_hint);
    notificationText = (TextView) findViewById(R.id.rp_poll_notification);

    joinButton = (Button) findViewById(R.id.rp_poll_join);
    nextPollButton = (Button) findViewById(R.id.rp_next_poll);
    // The load starts only after every view is bound, because showRedpaper writes to them when the
    // response arrives.
    loadRedpaper();
  }

  /**
   * A new task is built on every call; the vrid must be set on its params before executeParallel.
   */
  public void loadRedpaper() {
    MTGetVirtualRedpaperTask task = new RedpaperDetailCallback(this, this);
    task.getParams().setVrid(redpaperId);
    task.executeParallel();
  }

  /**
   * Rejects a null response or a response without a round, and otherwise keeps it in the redpaper
   * field before updating the views.
   */
  public void showRedpaper(RPUserVirtualRedpaper vr) {
    if (vr == null || vr.getRedpaper() == null) {
      showLongToast("获取红包信息失败，该红包已不存在");
      finish();
      return;
    }
    redpaper = vr;
    VirtualRedpaper redpaper = vr.getRedpaper();

    // A vrstatus of 1 is handled as a finished round, which shows the over image here and the
    // start-time notice further down.
    if (redpaper.getVrstatus() == 1){
      grabOverImage.setVisibility(View.VISIBLE);
    }

    // Adds the server offset, so comparisons use server time rather than the device clock.
    long currentTime = System.currentTimeMillis() + MTHttpGetParams.diffServerTime;
    long startTime = DateUtils.toMillis(redpaper.getStartTime());
    long diffTime = startTime - currentTime;
    // A future start shows the countdown and a button label chosen by hasJoin; otherwise the round
    // has already begun and showPollStatus chooses the text.
    if (startTime > currentTime) {
      startCountdown(startTime);
      if (vr.getHasJoin()) {
        joinButton.setText("去开抢");
      } else {
        joinButton.setText("立即参与");
      }
    } else {
      showPollStatus(vr);
    }

    VirtualRedpaper vp = vr.getRedpaper();
    totalMoneyYuan = vp.getnTotalMoney() / 100;

    if (!vr.getRedpaper().getShowJoinHint()) {
      personsText.setText("本轮预计发放" + vp.getMoney() / 100 + "元，红包金额持续上涨中");
    }else {
      personsText.setText("本轮预计发放" + vp.getMoney() / 100 + "元, " + vp.getnTotalCount() + "人参与共" + vp.getnPersons() + "个红包");
    }

    // Integer percentage of the pool paid out this round, e.g. money 3000 with total 12000 gives
    // 25; a zero total yields 0 instead of dividing by zero.
    int rate = vp.getnTotalMoney() == 0 ? 0 : (int) ((vp.getMoney() * 100) / vp.getnTotalMoney());


    AccountManager manager = AccountManager.getInstance();
    // Both branches build the same strings: the wording changes only with whether the normal and
    // VIP join prices are equal.
    if (manager == null || manager.getAccount() == null
            || manager.getAccount().getIsVip() <= 0) {
      if (vp.getJoinMoney() == vp.getVipJoinMoney()){
        // The rate is cast to float only so %.0f can print it as a whole number.
        hintText.setText("提示：\n1. 开抢前" + vp.getJoinLimitSeconds() + "秒截止参与\n2. 本轮红包雨共发放" + String.format("%.0f", (float)rate) + "%红包池现金\n3. 参与本轮红包需支付" + MoneyFormat.format(vp.getVipJoinMoney()) + "元, 支持余额或支付宝支付");
      }else {
        hintText.setText("提示：\n1. 开抢前" + vp.getJoinLimitSeconds() + "秒截止参与\n2. 本轮红包雨共发放" + String.format("%.0f", (float)rate) + "%红包池现金\n3. 参与本轮红包普通用户需支付" + MoneyFormat.format(vp.getJoinMoney()) + "元, VIP用户需支付" +  MoneyFormat.format(vp.getVipJoinMoney()) + "元，支持余额或支付宝支付");
      }
    }else {
      if (vp.getJoinMoney() == vp.getVipJoinMoney()){
        hintText.setText("提示：\n1. 开抢前" + vp.getJoinLimitSeconds() + "秒截止参与\n2. 本轮红包雨共发放" + String.format("%.0f", (float)rate) + "%红包池现金\n3. 参与本轮红包需支付" + MoneyFormat.format(vp.getVipJoinMoney()) + "元, 支持余额或支付宝支付");

      }else {
        hintText.setText("提示：\n1. 开抢前" + vp.getJoinLimitSeconds() + "秒截止参与\n2. 本轮红包雨共发放" + String.format("%.0f", (float)rate) + "%红包池现金\n3. 参与本轮红包普通用户需支付" + MoneyFormat.format(vp.getJoinMoney()) + "元, VIP用户需支付" +  MoneyFormat.format(vp.getVipJoinMoney()) + "元，支持余额或支付宝支付");
      }
    }

    // The server notification appears only for an open round (status 0); for status 1 the next
    // block replaces it with the start time.
    if (!StringUtils.isEmpty(vp.getNotification()) && vr.getRedpaper().getVrstatus() == 0) {
      notificationText.setVisibility(View.VISIBLE);
      notificationText.setText(vp.getNotification());
    }
    if (vr.getRedpaper().getVrstatus() == 1) {
      notificationText.setVisibility(View.VISIBLE);
      notificationText.setText("红包开抢于 " + TimeUtils.formatDate(vp.getStartTime()));
    }
    // Starts the timers only for the first successful display.
    if (!detailShown) {
      detailShown = true;
      startPollTimer();
    }
  }

  /**
   * A grab result always takes precedence, and the open or too-late text is written only when
   * showGrabbedResult returns false.
   */
  public void showPollStatus(RPUserVirtualRedpaper redpaper) {
    if (redpaper.getRedpaper().getVrstatus() == 0) {
      if (!showGrabbedResult(redpaper)) {
        // 加载的时候发现已开抢
        countdownText.setText("开抢中");
        countdownText.setTextSize(20);
        joinButton.setText("去开抢");
      }
    } else {
      if (!showGrabbedResult(redpaper)) {
        countdownText.setText("来迟了");
        countdownText.setTextSize(20);
        joinButton.setText("看看大家手气");
      }
    }
  }

  /**
   * Both requests run as fire-and-forget tasks built around this activity.
   */
  public void requestPollStatus() {
    new VirtualRedpaperCallback(this).executeParallel();
  }

  public void requestPollRefresh() {
    new VirtualRedpaperLoadCallback(this).executeParallel();
  }

  /**
   * Writes the result only when the user grabbed and grab details exist, and returns true so
   * callers skip their own status text.
   */
  public boolean showGrabbedResult(RPUserVirtualRedpaper redpaper) {
    if (redpaper != null && redpaper.getIsGrabbed() && redpaper.getGrabUser() != null) {
      countdownHintText.setText("恭喜，本轮抢到");
      countdownText.setText(MoneyFormat.format(redpaper.getGrabUser().getMoney()) + "元");
      joinButton.setText("去看看");
      return true;
    }
    return false;
  }

  long countdownMillis;
  Handler handler = new Handler();
  private TextView countdownHintText;

  /**
   * Gives the milliseconds left until the start in server time, and the value turns negative once
   * the round has begun, e.g. a start 5 s after server-now gives 5000.
   */
  public long getCountdownMillis(VirtualRedpaper redpaper) {
    long currentTime = System.currentTimeMillis() + MTHttpGetParams.diffServerTime;
    long startTime = DateUtils.toMillis(redpaper.getStartTime());
    return startTime - currentTime;
  }

  /**
   * countdownMillis receives the absolute server-adjusted start time, not a remaining duration.
   * The first countdown tick runs one second after this call; a pending tick is dropped first, so
   * only one chain runs.
   */
  public void startCountdown(long startTime) {
    countdownMillis = startTime;
    handler.removeCallbacks(countdownTask);
    handler.postDelayed(countdownTask, 1000);
  }

  Runnable countdownTask = new RedpaperPollCountdownTask(this);

  /**
   * Removing the tick first matters when the reloaded round has already started, because
   * showRedpaper then takes the status path and never re-posts the countdown.
   */
  final void refreshPoll() {
    handler.removeCallbacks(countdownTask);
    loadRedpaper();
  }

  /**
   * Kept apart from the countdown handler so each chain can be cancelled on its own.
   */
  Handler timerHandler = new Handler();
  Runnable timerTask = new RedpaperPollRefreshTask(this);
  private Runnable moneyTask;

  /**
   * Resets the displayed money, runs the first money task at once, and defers the first refresh by
   * five seconds.
   */
  private void startPollTimer() {
    moneyText.setText("0元");
    lastUpdateTime = System.currentTimeMillis();
    postMoneyUpdate();
    timerHandler.postDelayed(timerTask, 5000);
  }

  final void postMoneyUpdate() {
    // The field always points at the latest posted task, which is the one onDestroy removes.
    moneyTask = new RedpaperMoneyCountTask(this);
    moneyText.post(moneyTask);
  }

  // Reloads once endTime passes startTime, otherwise schedules the next step unless the app is paused.
  void postMoneyStep(long newCount, long startTime, long endTime) {
    // Ends the money chain once less time than the join limit remains before the start, or once
    // the start has passed, e.g. with a 60 s limit it stops when fewer than 60000 ms remain.
    if (redpaper != null &&
        getCountdownMillis(redpaper.getRedpaper()) < redpaper.getRedpaper().getJoinLimitSeconds() * 1000L) {
      return;
    }
    if (endTime > startTime) {
      reloadRedpaper();
    } else {
      // While the app is paused no step is posted, so the chain stays stopped until
      // postMoneyUpdate runs again.
      if (!AppContext.getInstance().isPaused()) {
        moneyTask = new RedpaperMoneyStepTask(this, newCount, endTime, startTime);
        moneyText.postDelayed(
            moneyTask,
            1000);
      }

    }
  }

  /**
   * Sends the same request as loadRedpaper but hands the result to a different callback class.
   */
  public void reloadRedpaper() {
    MTGetVirtualRedpaperTask task = new RedpaperPollCallback(this, this);
    task.getParams().setVrid(redpaperId);
    task.executeParallel();
  }

  /**
   * The scheduled runnables are removed so that none touches views after the activity is gone.
   */
  @Override
  protected void onDestroy() {
    handler.removeCallbacks(countdownTask);
    timerHandler.removeCallbacks(timerTask);
    // moneyText is still null when onCreate finished early for a missing id.
    if (moneyText != null) {
      moneyText.removeCallbacks(moneyTask);
    }
    super.onDestroy();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // A successful return for request 10001 reloads the round so the screen shows any change made
    // there.
    if (requestCode == 10001 && resultCode == RESULT_OK) {
      loadRedpaper();
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Not loaded: reload. Started: a grabbed user or a round that is not open goes to joinPoll with
   * type 0, and an open round shows the grab popup. Not started: a joined user gets a toast plus a
   * report, and everyone else gets the join dialog.
   */
  public void onJoinClick(View v) {
    if (redpaper != null && redpaper.getRedpaper() != null) {
      if (getCountdownMillis(redpaper.getRedpaper()) <= 0) {
        if (redpaper.getIsGrabbed()) {
          joinPoll(redpaperId, 0, false);
        } else {
          if (redpaper.getRedpaper().getVrstatus() == 0) {
            GrabPopup.showGrabOpenPopup(this, redpaperId, joinType, new RedpaperPollGrabListener(this));
          } else {
            joinPoll(redpaperId, 0, false);
          }
        }
      } else {
        if (redpaper.getHasJoin() ) {
          showLongToast("开抢时间未到，请亲耐心等待哦~~");
          openUrl2("未开抢");
        }else {
          showJoinDialog(this);
        }
      }
    } else {
      loadRedpaper();
    }
  }

  /**
   * Sends a join request for the current vrid, and the response is handled in the callback.
   */
  public void requestJoin() {
    JoinVirtualRedpaperTask task = new RedpaperJoinCallback(this, this);
    task.getParams().setVrid(redpaperId);
    task.executeParallel();
  }

  public void onNextPollClick(View v) {
    if (nextPoll != null && nextPoll.getVrid() != 0) {
      openNextPoll(nextPoll, true);
    }
  }

  public void onPrePollClick(View v) {
    if (prePoll != null && prePoll.getVrid() != 0) {
      openPrePoll(prePoll, true);
    }
  }

  /**
   * The price line is filled only when the join price is above 0, and the VIP offer row appears
   * only for non-VIP users when the two prices differ.
   */
  public void showJoinDialog(final MartianActivity context) {
    final View view = context.getLayoutInflater().inflate(R.layout.join_poll_dialog, null);


    final View share = view.findViewById(R.id.bn_share);
    TextView vipJoinMoney = (TextView) view.findViewById(R.id.vip_join_money);

    if (this.redpaper != null && this.redpaper.getRedpaper() != null && this.redpaper.getRedpaper().getJoinMoney() > 0){
      TextView joinMoney = (TextView) view.findViewById(R.id.join_money);
      AccountManager manager = AccountManager.getInstance();
      if (manager == null || manager.getAccount() == null
              || manager.getAccount().getIsVip() <= 0){
        if (this.redpaper.getRedpaper().getJoinMoney() == this.redpaper.getRedpaper().getVipJoinMoney()){
          joinMoney.setText(Html.fromHtml("需支付 " + "<font color=\"#ff0000\">" + MoneyFormat.format(this.redpaper.getRedpaper().getVipJoinMoney()) + "</font>" + " 元"));
        }else {
          vipJoinMoney.setVisibility(View.VISIBLE);
          vipJoinMoney.setText(Html.fromHtml("VIP仅需" + MoneyFormat.format(this.redpaper.getRedpaper().getVipJoinMoney()) + "元 " + "<font color=\"#0099ff\">点击开通>></font>"));
          joinMoney.setText(Html.fromHtml("需支付 " + "<font color=\"#ff0000\">" +  MoneyFormat.format(this.redpaper.getRedpaper().getJoinMoney()) + "</font>" +" 元"));
        }
      }else {
        joinMoney.setText(Html.fromHtml("需支付 " + "<font color=\"#ff0000\">" + MoneyFormat.format(this.redpaper.getRedpaper().getVipJoinMoney()) + "</font>" + " 元"));
      }
    }

    final BaseDialogFragment dialog =
            ListDialogFragment.newBuilder(context)
                    .setView(view).show();

    // The bn_share button confirms the join, while the VIP offer text goes to the cancel listener,
    // and both receive the dialog so they can dismiss it.
    share.setOnClickListener(new PollConfirmClickListener(this ,dialog));

    vipJoinMoney.setOnClickListener(new PollCancelClickListener(this, dialog));



  }

  /**
   * The money string is in yuan and is converted to fen, e.g. "1.5" becomes 150; a non-numeric
   * string makes Float.parseFloat throw NumberFormatException.
   */
  protected void startRecharge(String money) {
    CreateAlihbRechargeOrderTask task = new RechargeOrderCallback(this, this);
    task.getParams().setContent("参与红包池充值");
    task.getParams().setOrder_type(0);
    task.getParams().setSubject(getResources().getString(R.string.app_name) + "余额充值" + AccountUtils.getAccountIdentifier(this));
    task.getParams().setTotal_fee((int) (Float.parseFloat(money) * 100));
    task.executeParallel();
  }

  /**
   * Builds the signing request from the order id of a created recharge order.
   */
  public void requestSignRecharge(RPRechargeOrder order) {
    GetSignRechargeMoneyInfoTask task = new CreateOrderCallback(this, this, order);
    task.getParams().setOrder_id(order.getOrder_id());
    task.getParams().setPayment_type(2);
    task.executeParallel();
  }

  /**
   * An empty price is treated as a failed order, so the payment is never started.
   */
  public void payWithAlipay(String title, String body, String price) {
    if (StringUtils.isEmpty(price)) {
      showLongToast("创建订单失败");
    } else {
      MCAlipayTask.doPay(this, title, body, price, new AlipayPayCallback(this));
    }
  }

  /**
   * Builds an account task around this activity and runs it in parallel.
   */
  public void requestShare() {
    new AccountCallback(this, this).executeParallel();
  }

  /**
   * Only reports the given label through TaskReporter and opens nothing.
   */
  public void openUrl2(String url2) {
    TaskReporter.reportGrabAlipayRedpaper(this, url2);
  }

  public void onBackClick(View v) {
    finish();
  }

  /**
   * Unlike showJoinDialog, this dialog has only the share button, which gets a listener that also
   * holds the dialog.
   */
  public void showShareDialog(MartianActivity context) {
    View view = context.getLayoutInflater().inflate(R.layout.poll_share_dialog, null);
    View share = view.findViewById(R.id.bn_share);

    BaseDialogFragment dialog =
            ListDialogFragment.newBuilder(context).setView(view).show();

    share.setOnClickListener(new GrabShareClickListener(this ,dialog));
  }

}
