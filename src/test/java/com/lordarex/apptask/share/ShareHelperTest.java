/*
 * Robolectric tests of ShareHelper's share popups. tap opens the plain or screenshot menu over the
 * content view, clicks one button and checks that the popup closes. The tests then read the last
 * share recorded by the WeChat and QQ helpers, the chooser intent that was started, and the event
 * log under the libtps tag.
 */
package com.lordarex.apptask.share;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.PopupWindow;

import com.lordarex.apptask.R;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.app.AppContext;
import com.lordarex.libqq.QQAPIInstance;
import com.maritan.libweixin.WeixinShareManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The share popup: each button hands title, text, link (and image) on and reports the channel. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class ShareHelperTest {
  static final String TITLE = "分享红包助手";
  static final String TEXT = "我在【红包助手】抢千元现金红包";
  static final String IMAGE = "http://img.example/logo.png";
  static final String LINK = "http://share.example/app";

  private final MartianActivity activity = Robolectric.buildActivity(MartianActivity.class).setup().get();
  /**
   * Counts onShared calls coming from the screenshot menu.
   */
  private int shared;

  private void tap(boolean withImage, int button) {
    if (withImage) {
      // A 4x4 bitmap is enough for the screenshot menu to write a non-empty image file.
      Bitmap shot = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
      ShareHelper.showShareMenuWithImage(activity, activity.findViewById(android.R.id.content), shot,
          TITLE, TEXT, IMAGE, LINK, new ShareHelper.ShareCallback() {
            @Override
            public void onShared() {
              shared++;
            }
          });
    } else {
      ShareHelper.showShareMenu(activity, activity.findViewById(android.R.id.content), TITLE, TEXT, IMAGE, LINK);
    }
    // The popup is read from the application shadow, since the helper does not return it.
    PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    assertTrue(popup.isShowing());
    popup.getContentView().findViewById(button).performClick();
    // Each button closes the popup after acting.
    assertFalse(popup.isShowing());
  }

  private static List<String> events() {
    List<String> events = new ArrayList<>();
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("libtps")) {
      events.add(item.msg);
    }
    return events;
  }

  @Test
  public void eachButtonHandsTheShareToItsAppAndReportsIt() {
    tap(false, R.id.vip_friend_share);
    // WeChat shares record channel, title, text and link, while QQ shares also record the image
    // URL.
    assertArrayEquals(new String[] {"friends", TITLE, TEXT, LINK}, WeixinShareManager.getInstance().lastShare);
    tap(false, R.id.vip_circle_share);
    assertArrayEquals(new String[] {"circle", TITLE, TEXT, LINK}, WeixinShareManager.getInstance().lastShare);
    tap(false, R.id.vip_qq_friend_share);
    assertArrayEquals(new String[] {"qq", TITLE, TEXT, LINK, IMAGE}, QQAPIInstance.getInstance().lastShare);
    tap(false, R.id.vip_qq_circle_share);
    assertArrayEquals(new String[] {"qzone", TITLE, TEXT, LINK, IMAGE}, QQAPIInstance.getInstance().lastShare);
    tap(false, R.id.vip_more_share);
    // The more button opens a system chooser that wraps a send intent. Its text is the title with
    // the link appended directly, with nothing between them.
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(TITLE + LINK, send.getStringExtra(Intent.EXTRA_TEXT));

    String version = AppContext.getInstance().getVersionName();
    // Each button logs an invite_method event with the version name. Only the two WeChat buttons
    // also log a shared event naming their channel.
    assertEquals(java.util.Arrays.asList(
        "invite_method " + version + " friends_share", "shared " + version + " friends",
        "invite_method " + version + " weixin_share", "shared " + version + " circle",
        "invite_method " + version + " qq_friends_share",
        "invite_method " + version + " qq_circle_share",
        "invite_method " + version + " more_share"), events());
  }

  @Test
  public void theScreenshotMenuSharesThePictureToMomentsAndTellsTheCaller() {
    tap(true, R.id.vip_circle_share);
    String[] share = WeixinShareManager.getInstance().lastShare;
    // With a screenshot, moments gets the text in the title slot and a path ending in
    // ttimage/ttshare.png, and that file must hold data.
    assertEquals("circle", share[0]);
    assertEquals(TEXT, share[1]);
    assertTrue(share[3].endsWith("ttimage" + File.separator + "ttshare.png"));
    assertTrue(new File(share[3]).length() > 0);
    tap(true, R.id.vip_qq_friend_share);
    // QQ shares the same fields as from the plain menu, without the screenshot.
    assertArrayEquals(new String[] {"qq", TITLE, TEXT, LINK, IMAGE}, QQAPIInstance.getInstance().lastShare);
    // Both shares from the screenshot menu call onShared, the QQ one included.
    assertEquals(2, shared);
  }
}
