/*
 * Builds the settings screen and routes its clicks. Each of the three switches has its own
 * listener that changes an RPConfigSingleton setting, while the rows share this fragment's
 * onClick, which dispatches by view id. onStart re-reads every switch state from the accessibility
 * service and the config, so the switches match the stored settings each time the screen comes
 * back. onCreateView hides some rows based on config checks. The group row opens either a share
 * dialog or a web page, depending on a stored mark.
 */
package com.lordarex.redpaper.fragment;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.lordarex.apptask.WeixinGroupActivity;
import com.lordarex.apptask.share.AppTaskLauncher;
import com.lordarex.dialog.BaseDialogFragment;
import com.lordarex.dialog.ListDialogFragment;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.activity.WebViewActivity;
import com.lordarex.libmars.fragment.BaseFragment;
import com.lordarex.redpaper.ProtectActivity;
import com.lordarex.redpaper.R;
import com.lordarex.redpaper.application.RPConfigSingleton;
import com.lordarex.redpaper.ui.WXSwitchButton;
import com.lordarex.redpaper.utils.AccessibilityHelper;
import com.lordarex.redpaper.utils.RedpaperTracker;

import org.appmarket.util.MarketHelper;

public class SettingFragment extends BaseFragment implements View.OnClickListener {

  /**
   * Package-private so that HbMindClickListener and ChattingGrabClickListener can set the checked
   * state after a toggle.
   */
  WXSwitchButton hbMindSwitch;
  WXSwitchButton chattingGrabSwitch;

  private WXSwitchButton autoGrabSwitch;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Inflated with a null parent, so the container does not supply layout params for the root
    // view.
    View view = inflater.inflate(R.layout.fragment_setting, null);

    autoGrabSwitch = (WXSwitchButton) view.findViewById(R.id.sb_auto_grab);
    autoGrabSwitch.setOnClickListener(new AutoGrabClickListener(this));

    hbMindSwitch = (WXSwitchButton) view.findViewById(R.id.sb_hb_mind);
    hbMindSwitch.setOnClickListener(new HbMindClickListener(this));

    chattingGrabSwitch = (WXSwitchButton) view.findViewById(R.id.ly_chatting_grab_switch);
    chattingGrabSwitch.setOnClickListener(new ChattingGrabClickListener(this));

    View marketView = view.findViewById(R.id.lv_setting_market);
    marketView.setOnClickListener(this);

    // The market row is hidden once the app has been rated or when the config says to hide the
    // entry. Its click listener stays attached, but a GONE view cannot be tapped.
    if (RPConfigSingleton.getInstance().isAppRated() || RPConfigSingleton.getInstance().shouldHideMarketEntry(getActivity())) {
      marketView.setVisibility(View.GONE);
    }

    view.findViewById(R.id.lv_setting_wxgroup).setOnClickListener(this);

    view.findViewById(R.id.lv_setting_help).setOnClickListener(this);
    view.findViewById(R.id.lv_setting_guard).setOnClickListener(this);

    view.findViewById(R.id.lv_setting_feedback).setOnClickListener(this);
    view.findViewById(R.id.lv_setting_wx).setOnClickListener(this);

    // On the special channel, the guard row stays hidden unless the app is enabled.
    if (RPConfigSingleton.getInstance().isSpecialChannel()
        && !RPConfigSingleton.getInstance().isAppEnabled()) {
      view.findViewById(R.id.lv_setting_guard).setVisibility(View.GONE);
    }

    return view;
  }

  @Override
  public void onStart() {
    super.onStart();
    // Switch states are set here rather than in onCreateView so they refresh after the user
    // returns from accessibility settings or the VIP screen.
    autoGrabSwitch.setChecked(AccessibilityHelper.isAccessibilityServiceEnabled(getActivity()));
    hbMindSwitch.setChecked(RPConfigSingleton.getInstance().canPushHb());
    chattingGrabSwitch.setChecked(RPConfigSingleton.getInstance().isChattingGrabbing());
  }

  @Override
  public void onClick(View v) {
    // Only the six row ids are handled; any other id does nothing.
    switch (v.getId()) {
      case R.id.lv_setting_market:
        onMarketClick(v);
        break;
      case R.id.lv_setting_help:
        onHelpClick(v);
        break;
      case R.id.lv_setting_guard:
        openActivity(ProtectActivity.class);
        break;
      case R.id.lv_setting_wxgroup:
        onGroupClick(v);
        break;
      case R.id.lv_setting_wx:
        onViewRedpaperGroupClick(v);
        break;
      case R.id.lv_setting_feedback:
        onFeedbackClick(v);
        break;
      default:
        break;
    }
  }

  @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

  public void onMarketClick(View v) {
    MarketHelper.openMarket(getContext());
    // Marks the app as rated right after opening the market, so the next onCreateView hides the
    // market row.
    RPConfigSingleton.getInstance().setAppRated();
  }

  public void onFeedbackClick(View v) {
    FeedbackAPI.openFeedbackActivity(getMartianActivity());
  }

  /**
   * Offers two share choices: ShareDialogClickListener maps position 0 to a text share and
   * position 1 to the share-and-mark flow.
   */
  public void onShareClick(View v) {
    ListDialogFragment.ListDialogBuilder builder = (ListDialogFragment.ListDialogBuilder) ListDialogFragment
        .newBuilder(getMartianActivity())
        .setMessage("请选择分享方式");
    builder.setItems(new String[] {"分享给伙伴们", "分享到朋友圈"}, new ShareDialogClickListener(SettingFragment.this))
        .show();
  }

  public void onCircleShareClick(View v) {
    RPConfigSingleton.getInstance().shareToWeixinAndMark(getMartianActivity(), getString(R.string.wx_share_content));
    RedpaperTracker.trackShare(getContext(), "分享送彩蛋");
  }

  /**
   * 复制到剪贴板
   */
  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public void onQQClick(View v) {
    // Below API 11 only the older text ClipboardManager exists; from API 11 on, the text goes in
    // as a plain-text clip labelled qq.
    if (android.os.Build.VERSION.SDK_INT < 11) {
      android.text.ClipboardManager clip = (android.text.ClipboardManager) getMartianActivity()
          .getSystemService(Context.CLIPBOARD_SERVICE);
      clip.setText(getString(R.string.qq_group));
    } else {
      android.content.ClipboardManager clip = (android.content.ClipboardManager) getMartianActivity()
          .getSystemService(Context.CLIPBOARD_SERVICE);
      ClipData clipData = ClipData.newPlainText("qq", getString(R.string.qq_group));
      clip.setPrimaryClip(clipData);
    }
    // The message appears only when launchApp reports that the app was started.
    if (AppTaskLauncher.launchApp(getMartianActivity(), "com.tencent.mm")) {
      showMessage("已复制公众号，正在打开微信");
    }
  }

  public void onViewRedpaperGroupClick(View v) {
    // The mark is checked under the same key that ShareGroupClickListener passes to setFlag. When
    // it is set the share dialog opens; otherwise a web page opens.
    if (RPConfigSingleton.getInstance().checkMark("redpaper_group_share")){
      shareRedpaperGroup();
    }else{
      getMartianActivity().openUrl("http://tieba.baidu.com/f?kw=%E5%BE%AE%E4%BF%A1%E7%BA%A2%E5%8C%85%E7%BE%A4");
    }
  }

  private void shareRedpaperGroup() {
    showRedpaperGroupDialog(getMartianActivity(), RPConfigSingleton.getInstance().getSlotBase());
  }

  /**
   * Static so that any MartianActivity can show the dialog. It displays slotBase as the dialog's
   * number, and its share button works through ShareGroupClickListener.
   */
  public static void showRedpaperGroupDialog(MartianActivity activity, long slotBase) {
    View view = activity.getLayoutInflater().inflate(R.layout.dialog_share_redpaper_group, null);
    ((TextView) view.findViewById(R.id.tv_share_number)).setText(slotBase + "");
    View view2 = view.findViewById(R.id.bn_share);
    BaseDialogFragment dialog = ListDialogFragment.newBuilder(activity).setView(view).show();
    // The listener is attached after show() because it needs the dialog that show() returns in
    // order to dismiss it.
    view2.setOnClickListener(new ShareGroupClickListener(activity, dialog));
  }

  public void onHelpClick(View v) {
    WebViewActivity.launch(getMartianActivity(), "http://rp.app.example/redpaper/tutorial.html", false);
  }

	public void onGroupClick(View v) {
		getMartianActivity().launchActivity(WeixinGroupActivity.class);
	}
}
