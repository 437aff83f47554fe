/*
 * Builds a share popup at the bottom of the screen and sends shares to Weixin friends, Weixin
 * circle, QQ, Qzone or a plain text share. showSharePopup stores the activity and content text in
 * static fields, inflates the panel and attaches one click listener to each button. Each listener
 * dismisses the popup, reports an event through reportShareEvent, then calls one of the share
 * methods here. Those methods and reportShareEvent read the static fields, so showSharePopup must
 * run first, and a later popup overwrites the values that an earlier popup's listeners will read.
 */
package com.lordarex.redpaper.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.maritan.libweixin.WeixinShareManager;
import com.lordarex.apptask.share.TaskReporter;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libqq.QQAPIInstance;
import com.lordarex.redpaper.R;

import java.util.ArrayList;

public class ShareUtils {

    /**
     * Last activity passed to showSharePopup; reportShareEvent reports against it, not against the
     * activity a listener holds.
     */
    private static MartianActivity activity;
    /**
     * Body text from the last showSharePopup call, which all four SDK share methods below attach.
     */
    private static String content;

    public static void showSharePopup(MartianActivity activity, View view,
                                      String hongBaoWebUrl, String hongBaoShareUrl,
                                      String hongBaoShareTitle, String content) {
        // Both statics are set before any listener is created; a click reads whatever the most
        // recent call stored.
        ShareUtils.content = content;
        ShareUtils.activity = activity;
        View contentView = ((LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.popupwindow_share, null);

        // 创建窗口
        PopupWindow popupWindow = new PopupWindow(contentView,
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        // 点击其他地方消失
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Translucent black fill (ARGB alpha 0x60) drawn behind the panel content.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x60000000));
        // 设置菜单显示的位置
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // 设置监听
        contentView.setOnTouchListener(new PopupOutsideTouchListener(
                contentView, popupWindow));
        // 微信朋友分享
        contentView.findViewById(R.id.vip_friend_share)
                .setOnClickListener(
                        new FriendsShareClickListener(popupWindow, activity,
                                hongBaoWebUrl, hongBaoShareUrl));

        // 微信朋友圈分享
        contentView.findViewById(R.id.vip_circle_share)
                .setOnClickListener(
                        new WeixinShareClickListener(popupWindow, activity,
                                hongBaoWebUrl, hongBaoShareUrl));

        // QQ好友分享
        contentView.findViewById(R.id.vip_qq_friend_share)
                .setOnClickListener(
                        new QQFriendsShareClickListener(popupWindow, activity,
                                hongBaoShareTitle, hongBaoWebUrl,
                                hongBaoShareUrl));

        // Qzone分享
        contentView.findViewById(R.id.vip_qq_circle_share)
                .setOnClickListener(
                        new QzoneShareClickListener(popupWindow, activity,
                                hongBaoShareTitle, hongBaoWebUrl,
                                hongBaoShareUrl));

        // The more-share button gets hongBaoWebUrl and the content text, and its listener joins
        // them into a plain text share.
        contentView.findViewById(R.id.vip_more_share).setOnClickListener(
                new MoreShareClickListener(popupWindow, activity,
                        hongBaoWebUrl, content));

        // The dismiss listener only logs; it clears neither static field.
        popupWindow.setOnDismissListener(new PopupDismissListener());
    }

    /**
     * Reports with the static activity, so it depends on showSharePopup having run; before that
     * call it passes null.
     */
    static void reportShareEvent(String event) {
        TaskReporter.reportInviteMethod(activity, event);
    }

    /**
     * Sends title, URL, the static content and the launcher icon to the Weixin friends share; the
     * activity argument reaches only the callback, which reports success alone.
     */
    public static void shareToWeixinFriends(Activity activity, String hongBaoShareTitle,
                                            String hongBaoShareUrl) {

        WeixinShareManager.getInstance().shareToFriends(hongBaoShareTitle,
                hongBaoShareUrl, content, R.drawable.ic_launcher,
                new WeixinFriendsShareCallback(activity));
    }

    /**
     * Same as the friends share but to the Weixin circle, with WeixinCircleShareCallback reporting
     * success as circle.
     */
    public static void shareToWeixinCircle(Activity activity, String hongBaoShareTitle,
                                           String hongBaoShareUrl) {
        WeixinShareManager.getInstance().shareToCircle(hongBaoShareTitle,
                hongBaoShareUrl, content, R.drawable.ic_launcher,
                new WeixinCircleShareCallback(activity));
    }

    /**
     * Hands the SDK share URL, web URL, content and title in that order, with a callback that
     * ignores every outcome.
     */
    public static void shareToQQ(Activity activity, String hongBaoShareTitle,
                                 String hongBaoShareUrl, String hongBaoWebUrl) {
        QQAPIInstance.getInstance().startQQShare(activity, hongBaoShareUrl,
                hongBaoWebUrl, content, hongBaoShareTitle, new QQShareCallback());
    }

    public static void shareToQzone(Activity activity, String hongBaoShareTitle,
                                    String hongBaoShareUrl, String hongBaoWebUrl) {
        // Qzone takes a list, so the title is wrapped as its single element; URLs and content
        // follow the same order as in shareToQQ.
        ArrayList<String> hood = new ArrayList<String>();
        hood.add(hongBaoShareTitle);
        QQAPIInstance.getInstance().startQzoneShare(activity, hongBaoShareUrl,
                hongBaoWebUrl, content, hood, new QzoneShareCallback());
    }

}
