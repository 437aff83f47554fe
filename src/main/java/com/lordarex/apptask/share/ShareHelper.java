/*
 * Builds the bottom share popup and sends content to WeChat and QQ. Both menu methods inflate
 * popupwindow_share and show it full-width at the bottom of parentView. They then attach a touch
 * listener that closes the popup on taps above the buttons, plus one click listener per share
 * button; each listener holds the popup so it can dismiss it. Share clicks are logged through
 * reportShareClick, and a per-task preference flag records whether a share was rewarded.
 */
package com.lordarex.apptask.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.lordarex.apptask.R;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.util.PreferenceHelper;
import com.lordarex.libqq.QQAPIInstance;
import com.maritan.libweixin.WeixinShareManager;

import java.util.ArrayList;
import java.util.List;

public class ShareHelper {

  public static void showShareMenu(MartianActivity context, View parentView, String imageUrl,
      String shareTitle, String qqShareTitle, String homepageUrl) {
    LayoutInflater layoutInflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    View menuView = layoutInflater.inflate(R.layout.popupwindow_share, null);
    PopupWindow popupWindow = new PopupWindow(menuView, LayoutParams.MATCH_PARENT,
        LayoutParams.WRAP_CONTENT);
    // Being focusable lets the popup take key input. Being outside-touchable, together with a
    // non-null background, lets a touch outside the popup close it. 0x60000000 is black at alpha
    // 0x60, giving a translucent background.
    popupWindow.setFocusable(true);
    popupWindow.setOutsideTouchable(true);
    popupWindow.setBackgroundDrawable(new ColorDrawable(0x60000000));
    popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    menuView.setOnTouchListener(new SharePopupTouchListener(menuView, popupWindow));
    OnClickListener friendsShareListener = new FriendsShareClick(popupWindow, context,
        imageUrl, shareTitle, homepageUrl);
    OnClickListener weixinShareListener = new WeixinShareClick(popupWindow, context,
        imageUrl, shareTitle, homepageUrl);
    OnClickListener qqShareListener = new QqFriendsShareExtraClick(popupWindow, context, qqShareTitle,
        imageUrl, shareTitle, homepageUrl);
    OnClickListener qqCircleShareListener = new QqCircleShareExtraClick(popupWindow, context, qqShareTitle,
        imageUrl, shareTitle, homepageUrl);
    OnClickListener onClickListener = new MoreShareSimpleClick(popupWindow, context,
        imageUrl, homepageUrl);

    // All five button ids must exist in popupwindow_share. findViewById returns null for a missing
    // id, and the setOnClickListener call would then throw.
    menuView.findViewById(R.id.vip_friend_share).setOnClickListener(friendsShareListener);
    menuView.findViewById(R.id.vip_circle_share).setOnClickListener(weixinShareListener);
    menuView.findViewById(R.id.vip_qq_friend_share).setOnClickListener(qqShareListener);
    menuView.findViewById(R.id.vip_qq_circle_share).setOnClickListener(qqCircleShareListener);
    menuView.findViewById(R.id.vip_more_share).setOnClickListener(onClickListener);
    popupWindow.setOnDismissListener(new ShareDismissLogger());
  }

  /**
   * Logs the chosen share channel as an "invite_method" event, for example "weixin_share" from the
   * WeChat circle button.
   */
  static void reportShareClick(Activity activity, String method) {
    TaskReporter.reportInviteMethod(activity, method);
  }

  /**
   * Shares a link card to WeChat friends, using the launcher icon as the thumbnail; the result
   * callback object is bound to activity.
   */
  public static void shareToWeixinFriends(Activity activity, String queryUrl, String title, String description) {
    WeixinShareManager.getInstance().shareToFriends(queryUrl, title, description, R.drawable.ic_launcher, new WeixinFriendsShareCallback(activity));
  }

  public static void shareToWeixinCircle(Activity activity, String queryUrl, String title, String description) {
    WeixinShareManager.getInstance().shareToCircle(queryUrl, title, description, R.drawable.ic_launcher, new WeixinCircleShareCallback(activity));
  }

  public static void shareToQQ(Activity activity, String homepageUrl, String title, String description,
      String imageUrl) {
    QQAPIInstance.getInstance().startQQShare(activity, title, description, imageUrl, homepageUrl, new QQShareEmptyReceiver());
  }

  /**
   * The Qzone share takes a list of images. Here that list holds homepageUrl as its only entry,
   * while imageUrl goes in as a separate argument.
   */
  public static void shareToQzone(Activity activity, String homepageUrl, String title, String description,
      String imageUrl) {
    ArrayList<String> images = new ArrayList<String>();
    images.add(homepageUrl);
    QQAPIInstance.getInstance().startQzoneShare(activity, title, description, imageUrl, images, new QQZoneShareEmptyReceiver());
  }

  /**
   * Used when the caller wants to learn that a share happened: all five button listeners receive
   * callback. The WeChat circle button shares bitmap as an image when bitmap is non-null.
   */
  public static void showShareMenuWithImage(MartianActivity context, View parentView, Bitmap bitmap,
      String shareTitle,
      String qqShareTitle, String imageUrl, String homepageUrl, ShareCallback callback) {
    LayoutInflater layoutInflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    View menuView = layoutInflater.inflate(R.layout.popupwindow_share, null);
    PopupWindow popupWindow = new PopupWindow(menuView, LayoutParams.MATCH_PARENT,
        LayoutParams.WRAP_CONTENT);
    popupWindow.setFocusable(true);
    popupWindow.setOutsideTouchable(true);
    popupWindow.setBackgroundDrawable(new ColorDrawable(0x60000000));
    popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    menuView.setOnTouchListener(new ImageSharePopupTouchListener(menuView, popupWindow));
    OnClickListener friendsShareListener = new FriendsShareClickListener(popupWindow, context,
        shareTitle, qqShareTitle, homepageUrl, callback);
    OnClickListener weixinShareListener = new WeixinShareClickListener(popupWindow, context,
        bitmap, qqShareTitle, callback, shareTitle, homepageUrl);
    OnClickListener qqShareListener = new QqFriendsShareClick(popupWindow, context, imageUrl,
        shareTitle, qqShareTitle, homepageUrl, callback);
    OnClickListener qqCircleShareListener = new QqCircleShareClick(popupWindow, context, imageUrl,
        shareTitle, qqShareTitle, homepageUrl, callback);
    OnClickListener onClickListener = new MoreShareClick(popupWindow, context,
        shareTitle, homepageUrl, callback);

    menuView.findViewById(R.id.vip_friend_share).setOnClickListener(friendsShareListener);
    menuView.findViewById(R.id.vip_circle_share).setOnClickListener(weixinShareListener);
    menuView.findViewById(R.id.vip_qq_friend_share).setOnClickListener(qqShareListener);
    menuView.findViewById(R.id.vip_qq_circle_share).setOnClickListener(qqCircleShareListener);
    menuView.findViewById(R.id.vip_more_share).setOnClickListener(onClickListener);
    popupWindow.setOnDismissListener(new PopupDismissLogger());
  }

  /**
   * A null bitmap is skipped, so nothing is sent to WeChat.
   */
  public static void shareImageToWeixin(String queryUrl, String title, Bitmap bitmap) {
    if (bitmap != null) {
      WeixinShareManager.getInstance().shareImage(queryUrl, title, bitmap);
    }
  }

  public static void shareImagesToWeixin(Activity activity, String title, List<String> images) {
    WeixinShareManager.getInstance().shareImages(activity, title, images);
  }

  /**
   * Stores the flag under "rp_share_" plus the task id, such as "rp_share_42" for task 42.
   * isShareRewarded reads the same key, so both methods must build it the same way.
   */
  public static void markShareRewarded(Activity activity, long taskId) {
    PreferenceHelper.saveBooleanPref(activity, "rp_share_" + taskId, true);
  }

  /**
   * Implemented by callers of showShareMenuWithImage. The listeners shown here call onShared right
   * after they start a share.
   */
  public interface ShareCallback {

    public void onShared();
  }

  /**
   * Returns false for any task that was never marked, because false is the default when the key is
   * absent.
   */
  public static boolean isShareRewarded(Activity activity, long taskId) {
    return PreferenceHelper.getBooleanPref(activity, "rp_share_" + taskId, false);
  }
}
