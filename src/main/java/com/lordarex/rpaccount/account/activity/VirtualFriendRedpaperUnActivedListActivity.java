/*
 * Shows a paged list of redpaper cards that still need activating and runs the popups and shares
 * tied to them. Subclasses supply the share URLs, titles, invite status, uid, nickname and account
 * reload. onStart calls showLoading, which calls loadPage; loadPage starts a card request for the
 * current page, and showCards and updateFooter turn results into list rows and footer text. Each
 * post method schedules a runnable on an anchor view, and each show method inflates a full-screen
 * PopupWindow whose listeners get this activity. The two share methods build their title and
 * description from subclass values and use the shareBitmap from downloadShareBitmap when it holds
 * a usable bitmap.
 */
package com.lordarex.rpaccount.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.maritan.libweixin.WeixinShareManager;
import com.lordarex.libcomm.http.request.Request;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.redpaper.res.R;
import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.rpaccount.account.AccountUtils;
import com.lordarex.rpaccount.account.adapter.RedpaperCardAdapter;
import com.lordarex.rpaccount.account.grab.MoneyFormat;
import com.lordarex.rpaccount.account.request.auth.ActiveRedpaperCardParams;
import com.lordarex.rpaccount.account.request.auth.GetRedpaperCardsParams;
import com.lordarex.rpaccount.account.response.RedpaperCard;
import com.lordarex.rpaccount.account.task2.ActiveRedpaperCardTask;
import com.lordarex.rpaccount.account.task2.GetRedpaperCardsTask;
import com.lordarex.rpaccount.account.ui.MyListView;
import com.ta.utdid2.android.utils.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public abstract class VirtualFriendRedpaperUnActivedListActivity extends
    MartianActivity {

  /**
   * Page index sent with each card request; reloadCards sets it back to 0.
   */
  int page = 0;
  MyListView friendListView;
  LinearLayout loadingHint;
  /**
   * Stays null until the first showCards call, and onStart uses that null to decide whether to
   * load.
   */
  RedpaperCardAdapter cardAdapter;
  private TextView footerText;
  /**
   * When true, loadPage sends no request and only refreshes the footer; reloadCards clears it.
   */
  boolean noMore = false;
  /**
   * This initializer runs while the base class is being built, before any subclass field
   * initializers, so getNickname() must not rely on subclass fields. shareWithInvite and
   * shareGreeting later overwrite the value.
   */
  public String shareTitle = getNickname()
      + "刚刚偷走了你一个现金红包，赶快抢回来！！！";
  /**
   * Empty until shareWithInvite or shareGreeting writes it.
   */
  public String shareDesc = "";
  /**
   * Filled by downloadShareBitmap; while null or recycled, both share methods fall back to the
   * launcher icon.
   */
  private Bitmap shareBitmap;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_redpaper_card_unactived);

    setHomeAsUp(true);
    installTouchListener();
    View actionbarView = (View) findViewById(R.id.action_bar);

    TextView actionbarTitle = (TextView) actionbarView
        .findViewById(R.id.tv_red_reading_title);
    actionbarTitle.setText("待激活红包卡");

    TextView actionbarShare = (TextView) actionbarView
        .findViewById(R.id.actionbar_share);
    actionbarShare.setText("添加好友");

    loadingHint = (LinearLayout) findViewById(R.id.fr_loading_hint);
    friendListView = (MyListView) findViewById(R.id.friend_redpaper_unactived_gridview);

    // The footer row holds footerText, so it must exist before onStart reaches showLoading, which
    // writes to it.
    View footer = getLayoutInflater().inflate(R.layout.list_footer_view, null);
    footerText = (TextView) footer.findViewById(R.id.tv_footer_text);
    friendListView.addFooterView(footer);

    // Tapping the footer goes through a listener that holds this activity, which is how further
    // loads are requested from the list.
    footer.setOnClickListener(new VirtualFriendRedpaperUnActivedListRefreshListener(this));
    loadUserInfo();
  }

  /**
   * Returns quietly when there is no account manager, no user, or a user whose header string is
   * empty; only then is the header task started with this activity and the manager.
   */
  public void loadUserInfo() {
    AccountManager accountMgr = AccountManager.getInstance();
    if (accountMgr == null) {
      return;
    }
    if (accountMgr.getUser() == null
        || StringUtils.isEmpty(accountMgr.getUser().getHeader())) {
      return;
    }
    VirtualFriendRedpaperUnActivedListHeaderTask task = new VirtualFriendRedpaperUnActivedListHeaderTask(
        this, accountMgr);
    task.execute();

  }

  /**
   * Resolves the path with Request.toServerUrl, decodes the response into shareBitmap and blocks
   * the calling thread until done. The nested finally blocks close the stream before the
   * connection is dropped. An IOException is swallowed and leaves shareBitmap as it was;
   * BitmapFactory.decodeStream returns null for data it cannot decode.
   */
  public void downloadShareBitmap(String path) {
    try {
      URL url = new URL(Request.toServerUrl(path));

      HttpURLConnection conn = (HttpURLConnection) url.openConnection();
      try {
        conn.setDoInput(true);
        conn.connect();

        InputStream is = conn.getInputStream();
        try {
          shareBitmap = BitmapFactory.decodeStream(is);
        } finally {
          is.close();
        }
      } finally {
        conn.disconnect();
      }


    } catch (IOException e) {
    }
  }

  @Override
  protected void onStart() {
    // A null adapter means no card list has been shown yet, so every start before the first result
    // triggers a load.
    if (cardAdapter == null) {
      showLoading();
    }
    super.onStart();
  }

  public abstract String getRpdShareUrl();

  public abstract boolean getRpdInvitedStatus();

  public abstract String getRpdShareImageUrl();

  /**
   * Sets the footer to its loading text, then requests the current page.
   */
  public void showLoading() {
    footerText.setText("努力加载中...");
    loadPage();
  }

  public void loadPage() {
    if (noMore) {
      updateFooter();
      return;
    }

    // The callback gets this activity twice, once as owner and once as context; the request is of
    // type 0 for the current page and runs through executeParallel.
    GetRedpaperCardsTask task = new VirtualFriendRedpaperUnActivedListCardListCallback(
        this, this);
    ((GetRedpaperCardsParams) task.getParams()).setType(0);
    ((GetRedpaperCardsParams) task.getParams()).setPage(page);
    task.executeParallel();
  }

  /** The cards as the server has them now, from the first page: a popup may have changed them. */
  public void reloadCards() {
    page = 0;
    noMore = false;
    loadPage();
  }

  /**
   * The first call creates the adapter with an item click listener and attaches it to the list.
   * Later calls pass the new list to the same adapter, so the list view keeps one adapter. Both
   * paths finish with notifyDataSetChanged.
   */
  void showCards(List<RedpaperCard> cards) {
    if (cardAdapter == null) {
      cardAdapter = new RedpaperCardAdapter(VirtualFriendRedpaperUnActivedListActivity.this,
          new VirtualFriendRedpaperUnActivedListItemClickListener(this));
      cardAdapter.setCards(cards);
      friendListView.setAdapter(cardAdapter);
    } else {
      cardAdapter.setCards(cards);
    }
    cardAdapter.notifyDataSetChanged();
  }

  /**
   * The empty text wins over the others: with no adapter, or a count of 0, it shows even when
   * noMore is true. With 5 cards and noMore true the footer says all are loaded. With 5 cards and
   * noMore false it invites a tap to load more.
   */
  final void updateFooter() {
    if (cardAdapter == null || cardAdapter.getCount() == 0) {
      footerText.setText("没有待激活的红包卡");
    } else if (noMore) {
      footerText.setText("已全部加载");
    } else {
      footerText.setText("点击加载更多");
    }
  }

  public void onBackClick(View view) {
    finish();
  }

  public void onShareClick(View view) {
    showInviteDialog(VirtualFriendRedpaperUnActivedListActivity.this, friendListView);
  }

  /**
   * True only when the current time is strictly later than exceptTime. With a current time of 1000
   * and exceptTime 1000 the result is false; with 1001 it is true.
   */
  public boolean isBefore(long exceptTime) {
    if (AccountUtils.getCurrentTime() > exceptTime) {
      return true;
    } else {
      return false;
    }
  }

  public abstract long getUid();

  public void postShareHint(MartianActivity activity, View parent,
      String inviteCode, String url, boolean toShare, boolean invited) {

    // Checked before scheduling; the 200 ms runnable gets every argument to pass on.
    if (parent == null || isFinishing()) {
      return;
    }

    parent.postDelayed(
        new VirtualFriendRedpaperUnActivedListDialogTask(this, activity, parent, inviteCode, url,
            toShare, invited), 200);

  }


  /**
   * Repeats the null and finishing checks, since a delayed caller can arrive after the activity
   * began finishing. inviteCode becomes the hint title and url the hint body.
   */
  public void showShareHintDialog(MartianActivity activity, View parent,
      String inviteCode, String url, boolean toShare, boolean invited) {
    if (parent == null || isFinishing()) {
      return;
    }

    LayoutInflater inflater = (LayoutInflater) activity
        .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    View hintLayout = inflater.inflate(R.layout.share_hint_dialog, null);

    final PopupWindow popWindow = new PopupWindow(hintLayout, ViewGroup.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.MATCH_PARENT);

    popWindow.setFocusable(true);
    popWindow.setOutsideTouchable(true);
    // 0x60000000 is ARGB black with alpha 0x60, which dims the screen behind the popup. A
    // background drawable also lets outside touches and Back dismiss a PopupWindow on older
    // platform versions.
    popWindow.setBackgroundDrawable(new ColorDrawable(0x60000000));

    final View close = (View) hintLayout.findViewById(R.id.fr_close);
    final TextView known = (TextView) hintLayout.findViewById(R.id.fr_known);
    TextView hintTitle = (TextView) hintLayout.findViewById(R.id.fr_hint_title);
    TextView hintString = (TextView) hintLayout.findViewById(R.id.fr_hint_string);

    hintTitle.setText(inviteCode);
    hintString.setText(url);
    // The action button keeps its label from the layout unless toShare is true; toShare and
    // invited also go to the click listener.
    if (toShare) {
      known.setText("通知好友");
    }

    popWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    close.setOnClickListener(new VirtualFriendRedpaperUnActivedListShareDialogCloseListener(this, popWindow));
    known.setOnClickListener(new VirtualFriendRedpaperUnActivedListOptionClickListener(this, popWindow, toShare, invited));
    popWindow.setOnDismissListener(new VirtualFriendRedpaperUnActivedListPopupDismissListener(this)
    );
  }

  /**
   * Shares the subclass share URL with fixed title and description text and the launcher icon; the
   * callback keeps the passing activity.
   */
  public void shareCard(Activity activity) {
    String shareUrl = getRpdShareUrl();
    WeixinShareManager.getInstance().shareToFriends("咱俩的红包卡已生成，快去激活一下", "gogogo", shareUrl,
        R.drawable.ic_launcher, new VirtualFriendRedpaperUnActivedListNoticeCallback(this, activity));
  }


  public void postActivateHint(final MartianActivity activity, View parent, final int value,
      final Long rcid) {
    // Only the anchor is checked here; showActivateDialog checks isFinishing when the 200 ms delay
    // ends.
    if (parent == null) {
      return;
    }
    parent.postDelayed(
        new VirtualFriendRedpaperUnActivedListClickTask(this, activity, parent, value, rcid), 200);

  }

  public void showActivateDialog(final MartianActivity activity, View parent, final int value,
      final Long rcid) {
    if (parent == null || isFinishing()) {
      return;
    }

    LayoutInflater inflater = (LayoutInflater) activity
        .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    View confirmLayout = inflater.inflate(R.layout.activite_hint_dialog, null);

    final PopupWindow popWindow = new PopupWindow(confirmLayout, ViewGroup.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.MATCH_PARENT);

    popWindow.setFocusable(true);
    popWindow.setOutsideTouchable(true);
    popWindow.setBackgroundDrawable(new ColorDrawable(0x60000000));

    final View fr_active = (View) confirmLayout
        .findViewById(R.id.fr_active);
    TextView fr_active_string = (TextView) confirmLayout
        .findViewById(R.id.fr_active_string);
    // value goes through MoneyFormat.format before it is placed in the cost sentence; the confirm
    // listener gets rcid and the popup.
    String money = MoneyFormat.format(value);
    fr_active_string.setText("激活该红包卡需消费" + money
        + "元");
    final View close = (View) confirmLayout.findViewById(R.id.fr_close);
    popWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    close.setOnClickListener(new VirtualFriendRedpaperUnActivedListPopupCloseListener(this, popWindow));
    fr_active.setOnClickListener(new VirtualFriendRedpaperUnActivedListPopupConfirmListener(this, rcid, popWindow));

    popWindow.setOnDismissListener(new VirtualFriendRedpaperUnActivedListDismissRefreshListener(this));
  }

  /**
   * Sends rcid as the only request parameter and runs the task through executeParallel with this
   * activity as owner and context.
   */
  public void activateCard(Long rcid) {
    ActiveRedpaperCardTask task = new VirtualFriendRedpaperUnActivedListActivateCallback(this, this);
    ((ActiveRedpaperCardParams) task.getParams()).setRcid(rcid);
    task.executeParallel();
  }


  public void postSuccessHint(final MartianActivity activity,
      final View leftParent, final String mainText, final String subString) {
    if (leftParent == null || isFinishing()) {
      return;
    }
    // Waits 500 ms, longer than the 200 ms used by the other hints.
    leftParent.postDelayed(
        new VirtualFriendRedpaperUnActivedListStringClickTask(this, activity, leftParent, mainText, subString), 500);
  }

  /**
   * mainText and subString fill the two hint lines. The close view and the acknowledge view each
   * get their own dismiss listener.
   */
  public void showSuccessDialog(final MartianActivity activity,
      final View leftParent, final String mainText, final String subString) {
    if (leftParent == null || isFinishing()) {
      return;
    }
    LayoutInflater inflater = (LayoutInflater) activity
        .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    View successlayout = inflater.inflate(R.layout.success_operation_dialog,
        null);
    final PopupWindow popWindow = new PopupWindow(
        successlayout, ViewGroup.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.MATCH_PARENT);

    popWindow.setFocusable(true);
    popWindow.setOutsideTouchable(true);
    popWindow.setBackgroundDrawable(new ColorDrawable(0x60000000));

    final View mainTextView = (View) successlayout
        .findViewById(R.id.fr_success_known);
    TextView mainTextShow = (TextView) successlayout
        .findViewById(R.id.fr_success_hint1);
    TextView subStringShow = (TextView) successlayout
        .findViewById(R.id.fr_success_hint2);
    mainTextShow.setText(mainText);
    subStringShow.setText(subString);

    View close = (View) successlayout.findViewById(R.id.fr_close);
    popWindow.showAtLocation(leftParent, Gravity.CENTER, 0, 0);
    close.setOnClickListener(new VirtualFriendRedpaperUnActivedListActiveDialogCloseListener(this, popWindow));
    mainTextView.setOnClickListener(new VirtualFriendRedpaperUnActivedListInviteDialogCloseListener(this, popWindow));
    popWindow.setOnDismissListener(new VirtualFriendRedpaperUnActivedListDialogDismissListener(this));
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only request code 10001 with RESULT_OK reloads. loadPage keeps the current page and noMore,
    // unlike reloadCards. super runs for every result.
    if (requestCode == 10001 && resultCode == RESULT_OK) {
      loadPage();
      AccountManager accountMgr = AccountManager.getInstance();
      if (accountMgr != null) {
        reloadAccount();
      }

    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  public abstract void reloadAccount();

  /**
   * Unlike the other show methods it skips the null and finishing checks, so callers must pass a
   * live anchor; onShareClick passes the list view. The circle view gets the first option listener
   * and the friend view the second.
   */
  public void showInviteDialog(MartianActivity activity, View parent) {

    LayoutInflater inflater = (LayoutInflater) activity
        .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    View inviteLayout = inflater.inflate(R.layout.invite_friend_dialog, null);

    final PopupWindow popWindow = new PopupWindow(inviteLayout,
        ViewGroup.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.MATCH_PARENT);

    popWindow.setFocusable(true);
    popWindow.setOutsideTouchable(true);
    popWindow.setBackgroundDrawable(new ColorDrawable(0x60000000));

    final View fr_share_friend = (View) inviteLayout
        .findViewById(R.id.fr_share_friend);
    final View fr_share_circle = (View) inviteLayout
        .findViewById(R.id.fr_share_circle);
    final View fr_close = (View) inviteLayout.findViewById(R.id.fr_invite_close);



    popWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    fr_close.setOnClickListener(new VirtualFriendRedpaperUnActivedListCancelListener(this, popWindow));
    fr_share_circle.setOnClickListener(new VirtualFriendRedpaperUnActivedListFirstOptionListener(this,
        popWindow));
    fr_share_friend
        .setOnClickListener(new VirtualFriendRedpaperUnActivedListSecondOptionListener(this, popWindow));
    popWindow.setOnDismissListener(new VirtualFriendRedpaperUnActivedListEmptyDismissListener(this)
    );
  }

  /**
   * Returns an empty string when the manager, its account or the account uid is null; otherwise
   * the invite label followed by the uid. getInstance is called again at each level.
   */
  private String getInviteText() {
    return AccountManager.getInstance() != null
        ? AccountManager.getInstance().getAccount() != null
            ? AccountManager.getInstance().getAccount().getUid() != null
                ? "邀请码："
                    + AccountManager.getInstance().getAccount().getUid().toString()
                : ""
            : ""
        : "";
  }

  public abstract String getNickname();

  public void shareWithInvite(Activity activity, boolean isCircle,
      Long inviteCode, int type) {

    // type 1 picks the image URL; any other type keeps the share URL.
    String shareUrl = getRpdShareUrl();
    if (type == 1) {
      shareUrl = getRpdShareImageUrl();
    }
    // When not yet invited, the invite text and a space come before the subclass title, so an
    // empty invite text leaves a leading space. shareDesc repeats the title.
    if (!getRpdInvitedStatus()) {
      shareTitle = getInviteText() + " " + getRpdShareTitle();
    } else {
      shareTitle = getRpdShareTitle();
    }
    shareDesc = shareTitle;

    // Any exception from the bitmap share is swallowed, and no icon share is tried after it.
    if (shareBitmap != null && !shareBitmap.isRecycled()) {
      try {
        WeixinShareManager.getInstance().shareToCircle(shareTitle, shareDesc, shareUrl, shareBitmap,
            new VirtualFriendRedpaperUnActivedListFriendAddCallback(this));
      } catch (Exception e) {

      }
    } else {
      WeixinShareManager.getInstance().shareToCircle(shareTitle, shareDesc, shareUrl,
          R.drawable.ic_launcher, new VirtualFriendRedpaperUnActivedListFriendInviteCallback(this));
    }
  }

  public void shareGreeting(Activity activity, boolean isCircle,
      Long inviteCode, int type) {

    String shareUrl = getRpdShareUrl();
    if (type == 1) {
      shareUrl = getRpdShareImageUrl();
    }

    shareTitle = getRpdShareTitle();
    // With an invited user, or an empty invite text, the description falls back to the fixed
    // greeting; otherwise the invite text becomes the description.
    if (getRpdInvitedStatus() || StringUtils.isEmpty(getInviteText())) {
      shareDesc = "天天过大年";
    } else {
      shareDesc = getInviteText();
    }
    // Same bitmap or icon choice as shareWithInvite, but the share goes to friends rather than the
    // circle.
    if (shareBitmap != null && !shareBitmap.isRecycled()) {
      try {

        WeixinShareManager.getInstance().shareToFriends(shareTitle, shareDesc, shareUrl, shareBitmap,
            new VirtualFriendRedpaperUnActivedListFriendShareCallback(this));
      } catch (Exception e) {

      }
    } else {
      WeixinShareManager.getInstance().shareToFriends(shareTitle, shareDesc, shareUrl,
          R.drawable.ic_launcher, new VirtualFriendRedpaperUnActivedListFriendWaitCallback(this));
    }
  }


  public abstract String getRpdShareTitle();

  public abstract void showSharePopupWindow(View view);

}
