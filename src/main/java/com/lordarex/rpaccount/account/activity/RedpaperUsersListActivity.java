/*
 * Shows the details of one red packet, identified by vrid: the amount this user got, a status
 * line, and a paged list of the users who grabbed it. onCreate restores vrid, coins and over from
 * the saved state or the launch intent, shows the amount if it is non-zero, and starts the packet
 * request, whose callback passes the packet to showRedpaperStatus. onStart then starts the first
 * users request, and updateFooter shows whether more pages remain. Subclasses supply the wallet
 * and share actions.
 */
package com.lordarex.rpaccount.account.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordarex.apptask.share.ScreenshotUtils;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.redpaper.res.R;
import com.lordarex.rpaccount.account.adapter.GrabUserAdapter;
import com.lordarex.rpaccount.account.grab.MoneyFormat;
import com.lordarex.rpaccount.account.response.VirtualRedpaper;
import com.lordarex.rpaccount.account.task2.MTGetGrabedUsersTask;
import com.lordarex.rpaccount.account.task2.MTGetVirtualRedpaperTask;
import com.lordarex.rpaccount.account.ui.MyListView;

public abstract class RedpaperUsersListActivity extends MartianActivity {

  // redpaper view
  MyListView usersListView;
  GrabUserAdapter adapter;
  private View grabDetailView;
  private TextView grabStatusText;
  private TextView grabShareText;
  private TextView grabMoneyText;
  private ImageView trueLoveImage;
  private TextView footerText;
  LinearLayout loadingHint;

  /**
   * Restored in onCreate before the first request, and sent with both requests. Every
   * buildArguments overload sets it.
   */
  private long vrid;
  int coins = 0;
  /**
   * Makes showRedpaperStatus report the packet as fully grabbed even when the server still counts
   * some as left.
   */
  private boolean over = false;

  // user list
  int page = 0;
  boolean allLoaded = false;

  /**
   * Each overload writes the same keys that onCreate reads and that onSaveInstanceState writes.
   * Keys an overload leaves out fall back to onCreate's defaults of 0 or false. Passing a null
   * Integer for coins throws when it is unboxed.
   */
  public static Bundle buildArguments(long vrid) {
    Bundle bundle = new Bundle();
    bundle.putLong("INTENT_VRID", vrid);
    return bundle;
  }

  public static Bundle buildArguments(long vrid, boolean over) {
    Bundle bundle = new Bundle();
    bundle.putLong("INTENT_VRID", vrid);
    bundle.putBoolean("INTENT_OVER", over);
    return bundle;    
  }
  
  public static Bundle buildArguments(long vrid, Integer coins) {
    Bundle bundle = new Bundle();
    bundle.putLong("INTENT_VRID", vrid);
    bundle.putInt("INTENT_COINS", coins);
    return bundle;
  }
  public static Bundle buildArguments(long vrid, Integer coins, boolean over) {
    Bundle bundle = new Bundle();
    bundle.putLong("INTENT_VRID", vrid);
    bundle.putInt("INTENT_COINS", coins);
    bundle.putBoolean("INTENT_OVER", over);
    return bundle;
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    // Saves the values so that a recreated activity reloads the same packet without needing the
    // intent.
    outState.putLong("INTENT_VRID", vrid);
    outState.putInt("INTENT_COINS", coins);
    outState.putBoolean("INTENT_OVER", over);
    super.onSaveInstanceState(outState);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_redpaper_users);
    setHomeAsUp(true);
    installTouchListener();

    View actionBar = findViewById(R.id.users_action_bar);
    TextView userActionBartext = (TextView) actionBar.findViewById(R.id.tv_red_detail_reading_title);
    userActionBartext.setText("红包详情");
    grabShareText = (TextView) actionBar.findViewById(R.id.grab_share);
    grabShareText.setVisibility(View.GONE);

    // user info view
    grabDetailView = findViewById(R.id.users_grab_detail);
    grabStatusText = (TextView) findViewById(R.id.grab_status);
    grabMoneyText = (TextView) findViewById(R.id.rd_grab_money);
    trueLoveImage = (ImageView) findViewById(R.id.true_love);

    // user list view
    usersListView = (MyListView) findViewById(R.id.usersListView);
    View footView = getLayoutInflater().inflate(R.layout.list_footer_view, null);
    footerText = (TextView) footView.findViewById(R.id.tv_footer_text);
    usersListView.addFooterView(footView);

    loadingHint = (LinearLayout) findViewById(R.id.bs_loading_list_hint);
    footView.setOnClickListener(new RedpaperUsersRefreshClickListener(this));

    // Saved state takes priority over the intent, so values restored after recreation win over the
    // launch extras.
    if (savedInstanceState != null) {
      vrid = savedInstanceState.getLong("INTENT_VRID");
      coins = savedInstanceState.getInt("INTENT_COINS");
      over = savedInstanceState.getBoolean("INTENT_OVER");
    } else {
      vrid = getIntentLong("INTENT_VRID", 0L);
      coins = getIntentInt("INTENT_COINS", 0);
      over = getIntentBoolean("INTENT_OVER", false);
    }
    // A coins value of 0 means no amount to show, so the amount panel and share button keep their
    // layout defaults.
    if (coins != 0) {
      showCoins(coins);
    }
    loadVirtualRedpaper();
  }

  @Override
  protected void onStart() {
    // The item click listener is installed and the first page loaded only while no adapter is set.
    // Later onStart calls, once an adapter exists, do not reload.
    if (adapter == null) {
      usersListView.setOnItemClickListener(new RedpaperUsersItemClickListener(this));
      startLoadingUsers();
    }
    super.onStart();
  }
  
  /**
   * The request is asynchronous, so the loading text set after it is what shows until the footer
   * is updated.
   */
  public void startLoadingUsers() {
    loadUsers();
    footerText.setText("努力加载中...");
  }

  public void loadUsers() {
    // The callback gets this activity so that its result can reach the list fields and
    // updateFooter.
    MTGetGrabedUsersTask task = new RedpaperUsersListCallback(this, this);
    task.getParams().setVrid(vrid);
    task.getParams().setPage(page);
    task.executeParallel();
  }

  final void updateFooter() {
    if (allLoaded) {
      footerText.setText("已全部加载");
    } else {
      footerText.setText("点击加载更多");
    }
  }

  public void loadVirtualRedpaper() {
    MTGetVirtualRedpaperTask task = new RedpaperUserVirtualCallback(this, this);
    task.getParams().setVrid(vrid);
    task.executeParallel();
  }

  /**
   * The mark is only ever made visible here and is never hidden again. For example, coins = 3
   * shows it, while 5 or more leaves it as it was.
   */
  public void showCoins(int coins) {
    grabMoneyText.setText(MoneyFormat.format(coins));
    grabDetailView.setVisibility(View.VISIBLE);
    grabShareText.setVisibility(View.VISIBLE);
    // small amounts show the true-love mark
    if (coins < 5) {
      trueLoveImage.setVisibility(View.VISIBLE);
    }
  }

  public void showRedpaperStatus(VirtualRedpaper vr) {
    // With nothing left, the status uses how long the packet took to empty, if both times are
    // known.
    if (vr.getnLeft() == 0) {
      // is over
      long timeLeft = 0;
      if (vr.getStartTime() != null && vr.getEndTime() != null) {
        // The extra 1000 ms makes equal start and end times read as 1 second instead of falling
        // through to the no-time text. A negative span of more than a second gives the fallback
        // text.
        timeLeft = vr.getEndTime().getTime() - vr.getStartTime().getTime() + 1000;
      }
      if (timeLeft > 0) {
        grabStatusText
            .setText(vr.getnPersons() + "个红包，" + formatCountdown(timeLeft) + "抢光");
      } else {
        grabStatusText.setText(vr.getnPersons() + "个红包被一抢而空");
      }
    } else {
      // 未抢光&还有剩余&已全部领取
      if (over) {
        grabStatusText.setText(vr.getnPersons() + "个红包被一抢而空");
      } else {
        // For example, nPersons = 10 and nLeft = 3 gives "已领取7/10个".
        Integer n = vr.getnPersons() - vr.getnLeft();
        grabStatusText.setText("已领取" + n.toString() + "/" + vr.getnPersons() + "个");
      }
    }
  }

  /**
   * Splits milliseconds into days, hours, minutes and seconds by taking away the larger units, and
   * leaves out each zero unit. For example, 90061000 ms gives 1天1小时1分1秒. Less than one second
   * gives an empty string.
   */
  private String formatCountdown(long millis) {
    long days = millis / 86400000L;
    long hours = millis / 3600000L - 24L * days;
    long minutes = millis / 60000L - 24L * days * 60L - 60L * hours;
    long seconds =
        (millis / 1000L - 24L * days * 60L * 60L - 60L * hours * 60L - 60L
            * minutes);

    String result = "";
    if (days != 0) {
      result += days + "天";
    }
    if (hours != 0) {
      result += hours + "小时";
    }
    if (minutes != 0) {
      result += minutes + "分";
    }
    if (seconds != 0) {
      result += seconds + "秒";
    }
    return result;
  }

  public abstract void openWallet();

  public void onWalletClick(View view) {
    openWallet();
  }

  public void onRedpaperShareClick(View view) {
    // A screenshot is only captured when there is an amount to share. Otherwise share gets null
    // for the bitmap.
    if (coins > 0) {
      Bitmap shareScreenShot = ScreenshotUtils.captureScreen(this);
      share(view, coins, shareScreenShot);
    } else {
      share(view, coins, null);
    }
  }
  public abstract void share(View v, int coins, Bitmap screen);

  public void onBackClick(View view) {
    finish();
  }
}
