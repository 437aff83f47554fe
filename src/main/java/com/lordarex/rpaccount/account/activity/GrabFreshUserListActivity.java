/*
 * Screen listing the users of one grab, loaded page by page into a list whose footer works as a
 * "load more" button. onCreate takes the coins value from saved state or the intent, binds the
 * views and requests a summary. onStart requests the first page while no adapter is set. The page
 * and allLoaded fields decide what loadNextPage does, and updateFooter turns allLoaded into footer
 * text. showGrabInfo reveals the detail block and the share button that onCreate hid. Subclasses
 * supply the money-detail and share actions.
 */
package com.lordarex.rpaccount.account.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.redpaper.res.R;
import com.lordarex.rpaccount.account.adapter.RedpaperUserAdapter;
import com.lordarex.rpaccount.account.grab.MoneyFormat;
import com.lordarex.rpaccount.account.request.GetfreshGrabbedUsersParams;
import com.lordarex.rpaccount.account.response.GrabFreshUserList;
import com.lordarex.rpaccount.account.task.FreshGrabbedUsersTask;
import com.lordarex.rpaccount.account.ui.MyListView;

public abstract class GrabFreshUserListActivity extends MartianActivity {

  private final static String INTENT_COINS = "INTENT_COINS";
  private TextView statusText;
  private TextView totalMoneyText;
  private TextView amountText;
  private ImageView trueLoveIcon;
  private View detailView;
  private TextView shareButton;

  MyListView userListView;
  RedpaperUserAdapter userAdapter;
  private TextView footerText;
  View loadingView;

  int coins = 0;
  int page = 0;
  boolean allLoaded = false;

  /**
   * The coins value is unboxed by putInt, so a null value throws. onCreate reads it back under the
   * same key.
   */
  public static Bundle buildArguments(Integer coins) {
    Bundle bundle = new Bundle();
    bundle.putInt(INTENT_COINS, coins);
    return bundle;
  }

  @Override
  protected void onSaveInstanceState(Bundle savedInstanceState) {
    savedInstanceState.putInt(INTENT_COINS, coins);
    super.onSaveInstanceState(savedInstanceState);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_redpaper_users);

    setHomeAsUp(true);
    installTouchListener();

    View actionBar = findViewById(R.id.users_action_bar);

    TextView title = (TextView) actionBar.findViewById(R.id.tv_red_detail_reading_title);
    title.setText("红包详情");

    shareButton = (TextView) actionBar.findViewById(R.id.grab_share);
    shareButton.setVisibility(View.GONE);

    // Saved state takes priority over the intent, so the value survives recreation.
    if (savedInstanceState != null) {
      coins = savedInstanceState.getInt(INTENT_COINS);
    } else {
      coins = getIntentInt(INTENT_COINS, 0);
    }

    // finish only schedules closing, so the rest of onCreate still runs and binds the views even
    // when coins is 0.
    if (coins == 0) {
      finish();
    }

    detailView = findViewById(R.id.users_grab_detail);
    statusText = (TextView) findViewById(R.id.grab_status);
    totalMoneyText = (TextView) findViewById(R.id.grab_total_money);
    totalMoneyText.setVisibility(View.VISIBLE);

    amountText = (TextView) findViewById(R.id.rd_grab_money);
    trueLoveIcon = (ImageView) this.findViewById(R.id.true_love);
    loadingView = this.findViewById(R.id.bs_loading_list_hint);

    userListView = (MyListView) findViewById(R.id.usersListView);

    // The footer is inflated without a parent, added as the list footer, and given its own click
    // listener.
    View footer = getLayoutInflater().inflate(R.layout.list_footer_view, null);
    footerText = (TextView) footer.findViewById(R.id.tv_footer_text);
    userListView.addFooterView(footer);
    footer.setOnClickListener(new GrabFreshUserClickListener(this));
    loadGrabbedSummary();
  }

  @Override
  protected void onStart() {
    // The first page and the item listener are set up only while userAdapter is null. A later
    // onStart after an adapter exists does not reload.
    if (userAdapter == null) {
      userListView.setOnItemClickListener(new GrabFreshUserItemClickListener(this));
      loadFirstPage();
    }

    super.onStart();
  }

  /**
   * Sets the loading text and then requests the current page. It does not reset page or allLoaded.
   */
  public void loadFirstPage() {
    footerText.setText("努力加载中...");
    loadNextPage();
  }

  public void loadNextPage() {
    // Once allLoaded is true, no further request is made; only the footer text and loading view
    // are updated.
    if (allLoaded) {
      updateFooter();
      return;
    }

    FreshGrabbedUsersTask task = new GrabFreshUserListCallback(this);
    ((GetfreshGrabbedUsersParams) task.getParams()).setPage(page);
    task.executeParallel();
  }

  /**
   * Hides the list loading hint and sets the footer to either the "all loaded" text or the "tap
   * for more" text.
   */
  final void updateFooter() {
    loadingView.setVisibility(View.GONE);
    if (allLoaded) {
      footerText.setText("已全部加载");
    } else {
      footerText.setText("点击加载更多");
    }
  }

  public abstract void openMoneyDetail();

  public abstract void shareRedpaper(View view, int money);

  public void showGrabInfo(int amout, GrabFreshUserList grabList) {
    amountText.setText(MoneyFormat.format(amout));
    detailView.setVisibility(View.VISIBLE);
    shareButton.setVisibility(View.VISIBLE);

    // The icon is only ever made visible, for amounts below 5, and nothing here hides it again.
    if (amout < 5) {
      trueLoveIcon.setVisibility(View.VISIBLE);
    }
    statusText.setText("共" + grabList.getTotal_count() + "个红包");
    totalMoneyText.setText("总额：" + MoneyFormat.format(grabList.getTotal_money()) + "元");
  }

  public void onWalletClick(View v) {
    openMoneyDetail();
  }

  public void onRedpaperShareClick(View v) {
    // Shares using the coins value from the intent or saved state, not the amount shown by
    // showGrabInfo.
    shareRedpaper(v, coins);
  }

  public void onBackClick(View v) {
    finish();
  }

  public void loadGrabbedSummary() {
    new GrabFreshAccountCallback(this, this).executeParallel();
  }
}
