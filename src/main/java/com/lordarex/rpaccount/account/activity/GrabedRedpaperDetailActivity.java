/*
 * Detail screen for one grabbed redpaper, identified by vrid. If a non-zero coins value arrives
 * with the vrid, it is shown at once and RESULT_OK is set; otherwise the screen requests the
 * redpaper by vrid. Both values survive recreation through the saved-state bundle. Subclasses
 * supply the share and user-list actions.
 */
package com.lordarex.rpaccount.account.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lordarex.apptask.share.ScreenshotUtils;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.redpaper.res.R;
import com.lordarex.rpaccount.account.grab.MoneyFormat;
import com.lordarex.rpaccount.account.request.auth.MTGetGrabedRedpaperParams;
import com.lordarex.rpaccount.account.task2.MTGetGrabedRedpaperTask;

public abstract class GrabedRedpaperDetailActivity extends MartianActivity {

  private final static String INTENT_VRID = "INTENT_VRID";
  private final static String INTENT_COINS = "INTENT_COINS";

  private long vrid;
  Integer coins = 0;
  private TextView moneyText;

  /**
   * The coins value is unboxed by putInt, so it must not be null. A non-zero value lets onCreate
   * skip the request.
   */
  public static Bundle buildDetailArguments(long vrid, Integer coins) {
    Bundle bundle = new Bundle();
    bundle.putLong(INTENT_VRID, vrid);
    bundle.putInt(INTENT_COINS, coins);
    return bundle;
  }

  /**
   * Leaves coins out, so onCreate reads the default 0 and requests the redpaper.
   */
  public static Bundle buildVridArguments(long vrid) {
    Bundle bundle = new Bundle();
    bundle.putLong(INTENT_VRID, vrid);
    return bundle;
  }

  @Override
  protected void onSaveInstanceState(Bundle savedInstanceState) {
    savedInstanceState.putLong(INTENT_VRID, vrid);
    savedInstanceState.putInt(INTENT_COINS, coins);
    super.onSaveInstanceState(savedInstanceState);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_grabed_redpaper_detail);

    setHomeAsUp(true);
    installTouchListener();

    View actionBar = findViewById(R.id.action_bar);

    TextView title = (TextView) actionBar.findViewById(R.id.tv_red_detail_reading_title);
    title.setText("红包详情");

    moneyText = (TextView) findViewById(R.id.rd_money);

    if (savedInstanceState != null) {
      vrid = savedInstanceState.getLong(INTENT_VRID);
      coins = savedInstanceState.getInt(INTENT_COINS);
    } else {
      vrid = getIntentLong(INTENT_VRID, 0L);
      coins = getIntentInt(INTENT_COINS, 0);
    }

    // Branches on coins: 0 triggers the request, and any other value is displayed and marks the
    // result OK for the caller.
    if (coins == 0) {
      loadGrabbedRedpaper();
    } else {
      showMoney(coins);
      setResult(RESULT_OK);
    }
  }

  // Requests the grabbed redpaper for the current vrid.
  public void loadGrabbedRedpaper() {
    MTGetGrabedRedpaperTask task = new GrabedRedpaperDetailCallback(this, this);
    MTGetGrabedRedpaperParams param = (MTGetGrabedRedpaperParams) task.getParams();
    param.setVrid(vrid);
    task.executeParallel();
  }

  public abstract void shareRedpaper(View view, int money, Bitmap snapshot);

  public void showMoney(Integer money) {
    moneyText.setText(MoneyFormat.format(money));
  }

  public abstract void openUsers(long vrid);

  public void onRedpaperUsersClick(View v) {
    openUsers(vrid);
  }

  public void onRedpaperShareClick(View v) {
    // A screenshot is captured only for a positive coins value. For 0 or below, the subclass
    // receives a null bitmap.
    if (coins > 0) {
      Bitmap bitmap = ScreenshotUtils.captureScreen(this);
      shareRedpaper(v, coins, bitmap);
    } else {
      shareRedpaper(v, coins, null);
    }
  }

  public void onBackClick(View v) {
    finish();
  }
}
