/*
 * Robolectric tests of PayHelper's amount dialogs that record each PayCallback call as a string,
 * in order. The first test taps an item of the plain amount dialog and expects one alipay
 * selection, with the dialog closed. The second initialises WeixinShareManager, picks an item from
 * the custom dialog's list, and expects an order, an unpaid answer and then the selection.
 */
package com.lordarex.apptask.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.app.AppContext;
import com.maritan.libweixin.WeixinAppInfo;
import com.maritan.libweixin.WeixinShareManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The amount dialogs and WeChat Pay, which the stand-in always answers unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class PayHelperTest {

  /** Records each callback as "name type amount". */
  static class Calls implements PayHelper.PayCallback {
    final List<String> calls = new ArrayList<>();

    @Override
    public void onAmountSelected(String type, String amount) {
      calls.add("selected " + type + " " + amount);
    }

    @Override
    public void onPayOrderReady(String type, String amount, String description) {
      calls.add("orderReady " + type + " " + amount);
    }

    @Override
    public void onPayStarted(String type, String amount, String description) {
      calls.add("started " + type + " " + amount);
    }

    @Override
    public void onPayError(String type, String amount, String description) {
      calls.add("error " + type + " " + amount);
    }

    @Override
    public void onPayDone(String type, String amount, String description) {
      // Recorded as "cancelled". In the wxpay test, the amount argument arrives as the text 未支付.
      calls.add("cancelled " + type + " " + amount);
    }

    @Override
    public void onPayResult(String type, String amount, String result) {
      calls.add("result " + type + " " + amount + " " + result);
    }
  }

  private final MartianActivity activity = Robolectric.buildActivity(MartianActivity.class).setup().get();

  /**
   * Walks the view tree depth-first and returns the first ListView found, or null if there is
   * none.
   */
  private static ListView findList(View view) {
    if (view instanceof ListView) {
      return (ListView) view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        ListView list = findList(((ViewGroup) view).getChildAt(i));
        if (list != null) {
          return list;
        }
      }
    }
    return null;
  }

  @Test
  public void alipayAmountIsHandedBackAndTheDialogCloses() {
    Calls calls = new Calls();
    PayHelper.showAmountDialog(activity, "金币", calls);
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    // The third item yields alipay and 5.00, as the expected call below shows.
    shadowOf(dialog).clickOnItem(2);
    assertEquals(java.util.Arrays.asList("selected alipay 5.00"), calls.calls);
    assertEquals(false, dialog.isShowing());
  }

  @Test
  public void wxpayOfTheChosenAmountAnswersUnpaid() {
    // Gives WeixinShareManager test app info before the wxpay flow runs.
    WeixinShareManager.getInstance().init(activity, new WeixinAppInfo("wx-app", "secret", "partner"));
    Calls calls = new Calls();
    PayHelper.showCustomAmountDialog(activity, "金币", calls);
    // Runs posted work so the custom dialog is showing before it is looked up.
    ShadowLooper.idleMainLooper();
    Dialog dialog = ShadowDialog.getLatestDialog();
    ListView list = findList(dialog.getWindow().getDecorView());
    // The fourth item is 10: the order reports it as 10.0, and the selection formats it as 10.00.
    shadowOf(list).performItemClick(3);
    // The order and the unpaid answer come before onAmountSelected, so the selection is reported
    // only after the payment attempt ends.
    assertEquals(java.util.Arrays.asList("orderReady wxpay 10.0", "cancelled wxpay 未支付",
        "selected wxpay 10.00"), calls.calls);
  }
}
