/*
 * Builds the red-packet home screen and keeps it current. onCreateView inflates the layout, routes
 * most taps through onClick, may show a rate or share dialog, and starts background loads for the
 * floating packet, ads, the top-three ranking, withdrawal tips and the app wall. Each load is
 * handed `this`, and methods such as showFloatingRedpaper, setRankUser, showFestivalRedpaper and
 * refreshPollRedpaper put the results on screen. The festival and poll countdowns post a Runnable
 * one second ahead on an hour TextView, and onDestroy removes whichever Runnables the two task
 * fields hold. Channel flags, VIP status and the account balance come from the shared
 * RPConfigSingleton.
 */
package com.lordarex.redpaper.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.db.ta.sdk.AppWallView;
import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.share.DateUtils;
import com.lordarex.apptask.share.TaskReporter;
import com.lordarex.dialog.BaseDialogFragment;
import com.lordarex.dialog.ListDialogFragment;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.activity.WebViewActivity;
import com.lordarex.libmars.comm.request.MTHttpGetParams;
import com.lordarex.libmars.fragment.BaseFragment;
import com.lordarex.libmars.util.TimeUtils;
import com.lordarex.libmars.widget.CountdownTextView;
import com.lordarex.redpaper.R;
import com.lordarex.redpaper.VipAppTaskActivity;
import com.lordarex.redpaper.WeixinrpActivity;
import com.lordarex.redpaper.activity.virtual.GrabRankListActivity;
import com.lordarex.redpaper.activity.virtual.WXVirtualCompanyAlipayRedpaperListActivity;
import com.lordarex.redpaper.activity.virtual.WXVirtualFestivalRedpaperListActivity;
import com.lordarex.redpaper.activity.virtual.WXVirtualFriendRedpaperActivity;
import com.lordarex.redpaper.activity.virtual.WXVirtualGuessRedpaperListActivity;
import com.lordarex.redpaper.activity.virtual.WXVirtualNormalAlipayRedpaperListActivity;
import com.lordarex.redpaper.activity.virtual.WXVirtualRedpaperAppTaskActivity;
import com.lordarex.redpaper.activity.virtual.WXVirtualVIPAlipayRedpaperListActivity;
import com.lordarex.redpaper.application.RPConfigSingleton;
import com.lordarex.redpaper.utils.RedpaperActions;
import com.lordarex.redpaper.utils.RedpaperTracker;
import com.lordarex.rpaccount.account.grab.MoneyFormat;
import com.lordarex.rpaccount.account.request.GetAllWithdrawOrdersParams;
import com.lordarex.rpaccount.account.request.GetRankUsersWeeklyParams;
import com.lordarex.rpaccount.account.request.GetUserAccountByMoneyParams;
import com.lordarex.rpaccount.account.response.RPGrabRankUser;
import com.lordarex.rpaccount.account.response.VirtualRedpaper;
import com.lordarex.rpaccount.account.task.AccountByMoneyTask;
import com.lordarex.rpaccount.account.task.WeeklyRankUsersTask;
import com.lordarex.rpaccount.account.task.WithdrawOrdersTask;
import com.lordarex.rpaccount.account.ui.TipsTextSwitcher;
import com.maritan.util.StringChecks;
import com.ta.utdid2.android.utils.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements View.OnClickListener so that one onClick switch on view IDs handles most of the
 * entries wired in onCreateView.
 */
public class AlihbFragment extends BaseFragment implements View.OnClickListener {

  private CircleImageView avatarImage1;
  private CircleImageView avatarImage2;
  private CircleImageView avatarImage3;
  private TextView nicknameText1;
  private TextView nicknameText2;
  private TextView nicknameText3;
  private TextView moneyText1;
  private TextView moneyText2;
  private TextView moneyText3;
  TextView topDescText;
  CountdownTextView countDownText;
  TextView descText;
  TextView myRankText;
  TextView tipsText;
  private View floatingLayout;
  private ImageView floatingImage;
  /**
   * Set by showFloatingRedpaper; while it is null, onFloatingClick ignores taps.
   */
  private VirtualRedpaper floatingRedpaper;
  private TextView festivalHourText;
  private TextView festivalMinuteText;
  private TextView festivalSecondText;
  /**
   * Replaced only when showFestivalRedpaper receives a non-null packet, so a null result keeps the
   * previous one.
   */
  private VirtualRedpaper festivalRedpaper;
  private View festivalItem;
  View festivalContainer;
  private TextView rlDescText;
  private View pollLayout;
  private TextView pollMoneyText;
  private TextView pollHourText;
  private TextView pollMinuteText;
  private TextView pollSecondText;
  private TextView toRedpaperText;
  private View pollGrabbingView;
  private View pollCountdownLayout;
  TipsTextSwitcher tipsSwitcher;
  View grabRankView;
  /**
   * Package-private; refreshPollRedpaper reads it and does nothing while it is null.
   */
  VirtualRedpaper pollRedpaper;
  private View vipItem;
  private View normalMainView;
  /**
   * When set, a tap on the top description opens this packet; while it is null,
   * openFloatingRedpaper starts a new floating load instead.
   */
  VirtualRedpaper topRedpaper;
  View companyItem;
  private View rootView;
  private TextView myMoneyText;
  View pluginItem;
  AppWallView appWall;

  /**
   * loadTopAds clears this map before each new adapter load.
   */
  Map<AppTask, View> viewByTask = new HashMap<AppTask, View>();
  ArrayList<View> viewList = new ArrayList<View>();

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflated with a null parent, so the layout root's params are not resolved against the
    // container at this point.
    View view = inflater.inflate(R.layout.fragment_alihb, null);
    // Kept so that the festival methods can look up their views later, after this method has
    // returned.
    rootView = view;

    View livenessLabelView = view.findViewById(R.id.ll_top_grab_desc);
    // This view gets its own listener object rather than the fragment's onClick.
    livenessLabelView.setOnClickListener(new AlihbActionClickListener(this));
    topDescText = (TextView) view.findViewById(R.id.rp_top_descript);
    rlDescText = (TextView) view.findViewById(R.id.rl_desc);
    floatingLayout = view.findViewById(R.id.rl_floating_redpaper);
    festivalHourText = (TextView) view.findViewById(R.id.tv_festival_countdown_hour);
    festivalMinuteText = (TextView) view.findViewById(R.id.tv_festival_countdown_minute);
    festivalSecondText = (TextView) view.findViewById(R.id.tv_festival_countdown_second);
    festivalContainer = view.findViewById(R.id.rl_festival_container);
    festivalContainer.setOnClickListener(this);
    festivalItem = view.findViewById(R.id.rl_festival_item);
    festivalItem.setOnClickListener(this);
    floatingImage = (ImageView) view.findViewById(R.id.iv_floating_redpaper);
    floatingImage.setOnClickListener(this);
    vipItem = view.findViewById(R.id.rl_vip_item);
    vipItem.setOnClickListener(this);
    vipListButton = view.findViewById(R.id.iv_vip_redpaper_list);
    vipListButton.setOnClickListener(this);
    normalListButton = view.findViewById(R.id.iv_normal_redpaper_list);
    normalListButton.setOnClickListener(this);

    companyItem = view.findViewById(R.id.rl_company_main_item);
    companyItem.setOnClickListener(this);

    normalMainView = view.findViewById(R.id.rd_mormal_mainView);
    normalMainView.setOnClickListener(this);

    pluginItem = view.findViewById(R.id.rl_plugin_item);
    pluginItem.setOnClickListener(this);
    // This channel check also gates the ads further down and loadAppWall, so in a special channel
    // with the app disabled the company entry, ads and app wall all stay off.
    if (RPConfigSingleton.getInstance().isSpecialChannel() && !RPConfigSingleton.getInstance().isAppEnabled()) {
        companyItem.setVisibility(View.GONE);
    }



    grabRankView = view.findViewById(R.id.tv_grab_rank_view);
    grabRankView.setOnClickListener(this);
    nicknameText1 = (TextView) view.findViewById(R.id.tv_account_nickname_1);
    nicknameText2 = (TextView) view.findViewById(R.id.tv_account_nickname_2);
    nicknameText3 = (TextView) view.findViewById(R.id.tv_account_nickname_3);
    moneyText1 = (TextView) view.findViewById(R.id.tv_account_money_1);
    moneyText2 = (TextView) view.findViewById(R.id.tv_account_money_2);
    moneyText3 = (TextView) view.findViewById(R.id.tv_account_money_3);
    avatarImage1 = (CircleImageView) view.findViewById(R.id.tv_account_image_1);
    avatarImage2 = (CircleImageView) view.findViewById(R.id.tv_account_image_2);
    avatarImage3 = (CircleImageView) view.findViewById(R.id.tv_account_image_3);
    tipsText = (TextView) view.findViewById(R.id.gb_tip);

    // Gold, silver and copper borders mark ranks one to three, which match positions 0, 1 and 2 in
    // setRankUser.
    avatarImage1.setBorderWidth(8);
    avatarImage1.setBorderColor(getResources().getColor(R.color.grab_rank_golden));
    avatarImage2.setBorderWidth(8);
    avatarImage2.setBorderColor(getResources().getColor(R.color.grab_rank_silver));
    avatarImage3.setBorderWidth(8);
    avatarImage3.setBorderColor(getResources().getColor(R.color.grab_rank_copper));

    myRankText = (TextView) view.findViewById(R.id.grab_my_rank);
    pollLayout = view.findViewById(R.id.rp_redpaper_poll);
    pollMoneyText = (TextView)view.findViewById(R.id.rp_poll_redpaper_money);
    pollHourText = (TextView)view.findViewById(R.id.tv_poll_countdown_hour);
    pollMinuteText = (TextView)view.findViewById(R.id.tv_poll_countdown_minute);
    pollSecondText = (TextView)view.findViewById(R.id.tv_poll_countdown_second);

    toRedpaperText = (TextView)view.findViewById(R.id.iv_to_redpaper);
    toRedpaperText.setOnClickListener(this);
    pollGrabbingView = view.findViewById(R.id.tv_poll_grabbing);
    pollCountdownLayout = view.findViewById(R.id.ll_poll_countdown);
    // The poll block opens the packet's detail through a separate listener rather than through
    // onClick.
    pollLayout.setOnClickListener(new RedpaperDetailClickListener(this));


    View  guessView=  view.findViewById(R.id.rd_guess_mainView);
    guessView.setOnClickListener(this);

    View  colorEggView=  view.findViewById(R.id.rd_coloregg_mainView);
    colorEggView.setOnClickListener(this);


    // 提示弹窗
    if (!RPConfigSingleton.getInstance().isAppRated() && (RPConfigSingleton.getInstance().getRedpaperType() == 5 ||
                RPConfigSingleton.getInstance().getRedpaperType() == 10 ||
                RPConfigSingleton.getInstance().getRedpaperType() == 15)) {
      // This is checked on every onCreateView, so the dialog reappears on each matching redpaper
      // type (5, 10 or 15) until isAppRated() turns true.
      showRateDialog(getMartianActivity());
    }

    // 分享弹窗
    if (!RPConfigSingleton.getInstance().hasWeixinShared() && (RPConfigSingleton.getInstance().getRedpaperType() == 8 ||
                RPConfigSingleton.getInstance().getRedpaperType() == 13 ||
                RPConfigSingleton.getInstance().getRedpaperType() == 18 )) {
      // Same pattern as the rate dialog: it repeats for types 8, 13 or 18 until hasWeixinShared()
      // turns true.
      showShareDialog(getMartianActivity());
    }


    // Both views are found before loadFloatingRedpaper starts its task, so showCountdown already
    // has them when results arrive.
    countDownText = (CountdownTextView) view.findViewById(R.id.ctv_count_down);
    descText = (TextView) view.findViewById(R.id.tv_grab_desc);

    loadFloatingRedpaper();

    ViewGroup bottomContainer = (ViewGroup) view.findViewById(R.id.ll_bottom_container);
    if (!RPConfigSingleton.getInstance().isSpecialChannel() || RPConfigSingleton.getInstance().isAppEnabled()) {
      loadTopAds(bottomContainer, inflater);
      loadBottomAds(bottomContainer, inflater);
    }

    loadAccountList();

    // Looked up before loadWithdrawOrders starts, so the switcher exists when the orders come
    // back. The tap callback is attached right after the task is started.
    tipsSwitcher = (TipsTextSwitcher) view.findViewById(R.id.tipsTextSwitcher);

    loadWithdrawOrders();

    tipsSwitcher.setCallback(new WithdrawTipsClickListener(this));

    // Must be assigned before the refreshIncome call below, because refreshIncome uses it without
    // a null check.
    myMoneyText = (TextView) view.findViewById(R.id.iv_my_money);

    refreshIncome();
    appWall = (AppWallView) view.findViewById(R.id.appWall);
    loadAppWall();
    return view;
  }

  /**
   * Loads only when the channel allows ads and the device runs API 14 or later. The listener is
   * set before loadAd so that ad events reach the fragment.
   */
  public void loadAppWall() {
    if (!RPConfigSingleton.getInstance().isSpecialChannel() || RPConfigSingleton.getInstance().isAppEnabled()) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
        if (appWall != null) {
          appWall.setAdListener(new AppWallAdListener(this));
        }
        appWall.loadAd(1606);
      }
    }
  }

  /**
   * Uses the device's local clock, not the server-adjusted time. For example, 09:59 gives hour 9
   * and returns false, 10:00 returns true, 23:30 returns true, and 00:15 returns false.
   */
  public boolean isGrabTime() {
    Calendar calendar = Calendar.getInstance();
    int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
    return currentHour >= 10 && currentHour < 24;
  }

  /**
   * Asks for page 0 with a page size of 3, which is the weekly top three for the three podium
   * slots.
   */
  public void loadRankUsers() {
     WeeklyRankUsersTask getRankUserTask = new WeeklyRankCallback(this);
     ((GetRankUsersWeeklyParams)getRankUserTask.getParams()).setPage(0);
     ((GetRankUsersWeeklyParams)getRankUserTask.getParams()).setPageSize(3);
     getRankUserTask.executeParallel();
  }

  /**
   * Same paging as loadRankUsers, page 0 with three entries, but the task ranks accounts by money
   * rather than by week.
   */
  public void loadAccountList() {
    AccountByMoneyTask task = new TotalRankCallback(this);
    ((GetUserAccountByMoneyParams)task.getParams()).setPage(0);
    ((GetUserAccountByMoneyParams)task.getParams()).setPageSize(3);
    task.executeParallel();
  }

  /**
   * Fills podium slot 0, 1 or 2; any other position is ignored. An empty nickname keeps the slot's
   * current text, while money and avatar are always rewritten. The avatar falls back to ic_avatar
   * in all three image states. user must not be null.
   */
  public void setRankUser(int position, RPGrabRankUser user) {
    switch (position) {
      case 0:
         if (!StringChecks.isEmpty(user.getNickname())) {
          nicknameText1.setText(user.getNickname());
         }
         moneyText1.setText(MoneyFormat.format(user.getMoney()) + "元");
         RPConfigSingleton.displayImage(user.getHeader(), avatarImage1,
                new int[]{R.drawable.ic_avatar, R.drawable.ic_avatar, R.drawable.ic_avatar});
        break;
      case 1:
        if (!StringChecks.isEmpty(user.getNickname())) {
          nicknameText2.setText(user.getNickname());
        }
        moneyText2.setText(MoneyFormat.format(user.getMoney()) + "元");
        RPConfigSingleton.displayImage(user.getHeader(), avatarImage2,
                new int[]{R.drawable.ic_avatar, R.drawable.ic_avatar, R.drawable.ic_avatar});
        break;
      case 2:
        if (!StringChecks.isEmpty(user.getNickname())) {
          nicknameText3.setText(user.getNickname());
        }
        moneyText3.setText(MoneyFormat.format(user.getMoney()) + "元");
        RPConfigSingleton.displayImage(user.getHeader(), avatarImage3,
                new int[]{R.drawable.ic_avatar, R.drawable.ic_avatar, R.drawable.ic_avatar});
        break;
    }
  }

  /**
   * Empties viewByTask first, then lets the adapter build the top ad views into parent, passing
   * the screen height before the width.
   */
  public void loadTopAds(ViewGroup parent, LayoutInflater inflater) {
    viewByTask.clear();
    AppTaskViewAdapter adapter = new AppTaskViewAdapter(this, getMartianActivity().getScreenHeight(),
            getMartianActivity().getScreenWidth(), inflater, parent);
    adapter.load();
  }

  /**
   * Unlike the other loads, this task is started with execute() rather than executeParallel().
   */
  public void loadBottomAds(ViewGroup parent, LayoutInflater inflater) {
    AppTaskListCallback task = new AppTaskListCallback(this, inflater, parent);
    task.execute();
  }

  /**
   * INVISIBLE rather than GONE keeps the hidden view's space, so switching between the countdown
   * and the description does not shift the layout.
   */
  void showCountdown(boolean isCountingDown) {
    if (isCountingDown) {
      countDownText.setVisibility(View.VISIBLE);
      descText.setVisibility(View.INVISIBLE);
    } else {
      countDownText.setVisibility(View.INVISIBLE);
      descText.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Static, so any MartianActivity can show the dialog. The button listener is attached after
   * show() because it needs the returned dialog in order to dismiss it.
   */
  public static void showRateDialog(MartianActivity activity) {
    LayoutInflater inflater = activity.getLayoutInflater();
    View dialogView = inflater.inflate(R.layout.dialog_rate, null);
    View rateButton  = dialogView.findViewById(R.id.bn_rate);
    BaseDialogFragment dialog = ListDialogFragment.newBuilder(activity).setView(dialogView).show();
    rateButton.setOnClickListener(new DismissDialogListener(activity, dialog));
  }

  /**
   * Built the same way as showRateDialog; the variable name rateButton here holds the share
   * button.
   */
  public static void showShareDialog(MartianActivity activity) {
    LayoutInflater inflater = activity.getLayoutInflater();
    View dialogView = inflater.inflate(R.layout.dialog_share, null);
    View rateButton  = dialogView.findViewById(R.id.bn_share);
    BaseDialogFragment dialog = ListDialogFragment.newBuilder(activity).setView(dialogView).show();
    rateButton.setOnClickListener(new ShareAndDismissClickListener(activity, dialog));
  }

  /**
   * Visibility is reapplied on every start, so a change in VIP status since the last start shows
   * up. VIP users do not see the open-VIP entry, and the plugin entry and the to-redpaper link are
   * always hidden.
   */
  @Override
  public void onStart() {
    super.onStart();

    if (RPConfigSingleton.getInstance().isVip()) {
      vipItem.setVisibility(View.GONE);
    } else {
      vipItem.setVisibility(View.VISIBLE);
    }

    // 插件
    pluginItem.setVisibility(View.GONE);
    toRedpaperText.setVisibility(View.GONE);
  }

  /**
   * Each countdown Runnable is removed through the same view it was posted on. Only the instance
   * held in the field at this moment is removed.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    if (festivalCountdownTask != null) {
      festivalHourText.removeCallbacks(festivalCountdownTask);
    }
    if (pollCountdownTask != null) {
      pollHourText.removeCallbacks(pollCountdownTask);
    }
    if (appWall != null) {
      appWall.destroy();
    }

  }

  /**
   * Dispatches on view ID. A tapped view whose ID matches no case is ignored.
   */
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.ll_top_grab_desc:
        onTopDescClick();
        break;
      case R.id.iv_to_redpaper:
        openActivity(WeixinrpActivity.class);
        break;
      case R.id.iv_vip_redpaper_list:
          onVipClick(v);
          break;
      case R.id.iv_normal_redpaper_list:
          onNoVipClick(v);
          break;
      case R.id.rl_plugin_item:
          openActivity(WeixinrpActivity.class);
          break;
      case R.id.rl_festival_item:
        onFestivalRedpaperClick(v);
        break;
      case R.id.tv_grab_rank_view:
        openGrabRank();
        break;
      case R.id.rd_mormal_mainView:
       openActivity(WXVirtualNormalAlipayRedpaperListActivity.class);
        RedpaperTracker.trackTab(getMartianActivity(), "NoVipListClick");
        break;
      case R.id.rl_vip_item:
        onOpenVipClick(v);
        break;
      case R.id.rd_coloregg_mainView:
        openColorEgg();
        break;
      case R.id.rd_guess_mainView:
          openGuessRedpaper();
          break;
      case R.id.rl_company_main_item:
        onOpenComanyClick(v);
          break;
      case R.id.rl_festival_container:
        onFestivalItemClick(v);
          break;
      case R.id.iv_floating_redpaper:
          onFloatingClick(v);
          break;
    }
  }


  public void openGrabRank() {
    openActivity(GrabRankListActivity.class);
  }


  public void openGuessRedpaper() {
    openActivity(WXVirtualGuessRedpaperListActivity.class);
  }

  public void openColorEgg() {
    openActivity(WXVirtualRedpaperAppTaskActivity.class);
  }


  public void onTopDescClick() {
    openFloatingRedpaper();
  }

  /**
   * The tracking event is recorded whether or not a packet was available to open.
   */
  public void openFloatingRedpaper() {
    if (topRedpaper != null) {
      RedpaperActions.openRedpaper(this.getMartianActivity(), topRedpaper);
    } else {
      loadFloatingRedpaper();
    }
    RedpaperTracker.trackTab(this.getMartianActivity(), "countdown_toVirtualdetail");
  }

  /**
   * A non-VIP user gets a toast message and is sent to the VIP task screen instead of the VIP
   * list.
   */
  public void onVipClick(View view) {
    RedpaperTracker.trackTab(this.getMartianActivity(), "VipListClick");
    if (RPConfigSingleton.getInstance().isVip()) {
      openActivity(WXVirtualVIPAlipayRedpaperListActivity.class);
    } else {
      showMessage("请先开通VIP～");
      openActivity(VipAppTaskActivity.class);
    }
  }

  public void onNoVipClick(View view) {
      openActivity(WXVirtualFriendRedpaperActivity.class);
     RedpaperTracker.trackTab(this.getMartianActivity(), "FriendRedpaperClick");
  }

  public void onOpenVipClick(View view) {
    openActivity(VipAppTaskActivity.class);
    RedpaperTracker.trackTab(this.getMartianActivity(), "OpenVipClick");
  }

  public void onOpenComanyClick(View view) {
    openActivity(WXVirtualCompanyAlipayRedpaperListActivity.class);
    RedpaperTracker.trackTab(this.getMartianActivity(), "CompanyListClick");
  }

  public void onFestivalItemClick(View view) {
    openActivity(WXVirtualFestivalRedpaperListActivity.class);
  }

  /**
   * Uses the same test as showFloatingRedpaper. When both the ad title and the ad URL are present,
   * the tap is reported and the URL opens in a web view; otherwise the packet itself opens.
   */
  public void onFloatingClick(View view) {
    if (floatingRedpaper != null) {
      if (StringUtils.isEmpty(floatingRedpaper.getAdsTitle())
              || StringUtils.isEmpty(floatingRedpaper.getAdsUrl())) {
        RedpaperActions.openRedpaper(this.getMartianActivity(), floatingRedpaper);
      } else {
        TaskReporter.reportEvent(this.getMartianActivity(), "tuia", "float");
        WebViewActivity.launch(getMartianActivity(), floatingRedpaper.getAdsUrl(), true);
      }
    }
  }

  public void onFestivalRedpaperClick(View view) {
    if (festivalRedpaper != null) {
      RedpaperActions.openRedpaper(this.getMartianActivity(), festivalRedpaper);
    }
  }

  private void loadFloatingRedpaper() {
    VirtualRedpaperListCallback shiwuTask = new VirtualRedpaperListCallback(this);
    shiwuTask.executeParallel();
  }

  /**
   * When both ad fields are non-empty, the ad title value is passed as the image source, otherwise
   * the icon URL is. This keeps the shown image in step with the branch onFloatingClick takes.
   * virtualRedpaper must not be null.
   */
  void showFloatingRedpaper(VirtualRedpaper virtualRedpaper) {
    floatingRedpaper = virtualRedpaper;
    if (!StringUtils.isEmpty(virtualRedpaper.getAdsTitle()) && !StringUtils.isEmpty(virtualRedpaper.getAdsUrl())) {
       RPConfigSingleton.displayImage(virtualRedpaper.getAdsTitle(), floatingImage,
                                new int[]{R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher});
    } else {
      RPConfigSingleton.displayImage(virtualRedpaper.getIconUrl(), floatingImage,
              new int[]{R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher});
    }
  }

  /**
   * The icon and title views are looked up from rootView on each call. An empty title leaves the
   * layout's text in place.
   */
  void showFestivalRedpaper(VirtualRedpaper virtualRedpaper, boolean isGrabbing) {
    if (virtualRedpaper != null) {
      festivalRedpaper = virtualRedpaper;
      ImageView festivalIcon = (ImageView) rootView.findViewById(R.id.iv_festival_icon);
      RPConfigSingleton.displayImage(virtualRedpaper.getIconUrl(), festivalIcon,
              new int[]{R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher});

      TextView titleText = (TextView) rootView.findViewById(R.id.tv_festival_redpaper_title);
      if (!StringChecks.isEmpty(virtualRedpaper.getTitle())) {
        titleText.setText(virtualRedpaper.getTitle());
      }
      showFestivalState(virtualRedpaper, isGrabbing);
    }
  }

  /**
   * While grabbing, the "grabbing" label replaces the countdown and no tick is posted. Otherwise
   * the countdown is shown and started.
   */
  void showFestivalState(VirtualRedpaper virtualRedpaper, boolean isGrabbing) {
    View grabbingView = rootView.findViewById(R.id.tv_festival_grabbing);
    View countDownLayout = rootView.findViewById(R.id.ll_festival_countdown);

    if (isGrabbing) {
      grabbingView.setVisibility(View.VISIBLE);
      countDownLayout.setVisibility(View.GONE);
    } else {
      grabbingView.setVisibility(View.GONE);
      countDownLayout.setVisibility(View.VISIBLE);
      startFestivalCountdown(virtualRedpaper);
    }
  }

  /**
   * Holds the most recently posted festival tick so that onDestroy can remove it.
   */
  private Runnable festivalCountdownTask;

  /**
   * The remaining time is the start time minus the local clock plus diffServerTime. For example, a
   * local time of 1,000,000 ms, a diff of 2,000 and a start of 1,010,000 give 7,000 ms, so
   * isGrabbing is false. A null start time gives 0, which counts as grabbing. Unlike
   * startPollCountdown, this method always writes the digits and posts the next tick, and passes
   * isGrabbing on to it.
   */
  private void startFestivalCountdown(VirtualRedpaper virtualRedpaper) {
    long currentTime = System.currentTimeMillis() + MTHttpGetParams.diffServerTime;
    long endingTime = 0;
    if (virtualRedpaper.getStartTime() != null) {
      endingTime = DateUtils.toMillis(virtualRedpaper.getStartTime()) - currentTime;
    }
    boolean isGrabbing = endingTime <= 0;
    long hours = TimeUtils.getHours(endingTime);
    long minutes = TimeUtils.getMinutes(endingTime);
    long seconds = TimeUtils.getSeconds(endingTime);
    // %02d pads each part to two digits, so 5 becomes "05".
    festivalHourText.setText(String.format("%02d", hours));
    festivalMinuteText.setText(String.format("%02d", minutes));
    festivalSecondText.setText(String.format("%02d", seconds));

    festivalCountdownTask = new VirtualRedpaperOpenRunnable(this, virtualRedpaper, isGrabbing);
    festivalHourText.postDelayed(festivalCountdownTask, 1000);
  }

  /**
   * Requests the first 20 withdrawal orders whose status code is 2, as the source of the scrolling
   * tips.
   */
  private void loadWithdrawOrders() {
    WithdrawOrdersTask task = new WithdrawOrderCallback(this);
    ((GetAllWithdrawOrdersParams)task.getParams()).setPage(0);
    ((GetAllWithdrawOrdersParams)task.getParams()).setPageSize(20);
    ((GetAllWithdrawOrdersParams)task.getParams()).setWostatus(2);
    task.executeParallel();
  }

  /**
   * Shows the poll block with the packet's total money divided by 100 and starts its countdown.
   */
  public void refreshPollRedpaper() {
    if (pollRedpaper != null) {
      pollLayout.setVisibility(View.VISIBLE);
      pollMoneyText.setText(pollRedpaper.getnTotalMoney() / 100 + "元");
      startPollCountdown(pollRedpaper);
    }
  }

  /**
   * Uses the same server-adjusted remaining time as the festival countdown. When it is 0 or less,
   * the grabbing state is shown and no tick is posted; otherwise the digits are written and an
   * update Runnable is posted one second ahead. showPollState with false calls back into this
   * method, so every such call reads the clock again.
   */
  private void startPollCountdown(VirtualRedpaper virtualRedpaper) {
    long currentTime = System.currentTimeMillis() + MTHttpGetParams.diffServerTime;
    long endingTime = 0;
    if (virtualRedpaper.getStartTime() != null) {
      endingTime = DateUtils.toMillis(virtualRedpaper.getStartTime()) - currentTime;
    }
    boolean isGrabbing = endingTime <= 0;

    if (isGrabbing) {
      showPollState(virtualRedpaper, isGrabbing);
    } else {
      long hours = TimeUtils.getHours(endingTime);
      long minutes = TimeUtils.getMinutes(endingTime);
      long seconds = TimeUtils.getSeconds(endingTime);
      pollHourText.setText(String.format("%02d", hours));
      pollMinuteText.setText(String.format("%02d", minutes));
      pollSecondText.setText(String.format("%02d", seconds));
      pollCountdownTask = new VirtualRedpaperUpdateRunnable(this, virtualRedpaper, isGrabbing);
      pollHourText.postDelayed(pollCountdownTask, 1000);
    }
  }


  final void showPollState(VirtualRedpaper virtualRedpaper, boolean isGrabbing) {
    if (isGrabbing) {
      pollGrabbingView.setVisibility(View.VISIBLE);
      pollCountdownLayout.setVisibility(View.GONE);
    } else {
      pollGrabbingView.setVisibility(View.GONE);
      pollCountdownLayout.setVisibility(View.VISIBLE);
      startPollCountdown(virtualRedpaper);
    }
  }

  /**
   * Holds the most recently posted poll tick so that onDestroy can remove it.
   */
  private Runnable pollCountdownTask;

  /** Shows the account as it now is (after a grab or a reload). */
  public void refresh() {
    // The null check covers calls made before onCreateView has run, when myMoneyText is not yet
    // assigned.
    if (myMoneyText != null) {
      refreshIncome();
    }
  }

  /**
   * Writes the balance only when both the account and its RPAccount exist and the money is above
   * 0. A balance of zero, or a missing account, leaves the text as it was.
   */
  public void refreshIncome() {
    if (RPConfigSingleton.getInstance().account != null && RPConfigSingleton.getInstance().account.getRPAccount() != null &&
        RPConfigSingleton.getInstance().account.getRPAccount().getMoney() > 0) {
      myMoneyText.setText("收益余额 " + MoneyFormat.format(
              RPConfigSingleton.getInstance().account.getRPAccount().getMoney()) + "元");
    }
  }

  /**
   * Assigned in onCreateView and routed through onClick to onVipClick and onNoVipClick.
   */
  View vipListButton;
  View normalListButton;
}
