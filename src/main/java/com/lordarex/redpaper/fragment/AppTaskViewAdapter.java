/*
 * Fills AlihbFragment's app task rows from a loaded AppTaskList: it reuses the fragment's existing
 * row views, hides spare ones and inflates new rows for extra tasks. The fragment's viewList and
 * viewByTask are shared state. Rows for tasks with id "shenmi" are recorded in viewByTask, so a
 * native-ad result can later be bound to the same row. When that task fails, an ad loaded from the
 * native-ad SDK is bound there instead. Every row binding goes through bindAppTaskView, which also
 * attaches AppTaskClickListener2.
 */
package com.lordarex.redpaper.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.data.AppTaskList;
import com.lordarex.apptask.data.SMNativeAdsResult;
import com.lordarex.apptask.task.HeaderAdsTask;
import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.libmars.app.AppContext;
import com.lordarex.redpaper.R;
import com.lordarex.redpaper.application.RPConfigSingleton;
import com.qq.e.ads.nativ.NativeAD;

class AppTaskViewAdapter extends HeaderAdsTask {

  final LayoutInflater inflater;
  final ViewGroup container;
  final AlihbFragment fragment;

  AppTaskViewAdapter(AlihbFragment fragment, int sourceType, int appCount, LayoutInflater inflater, ViewGroup container) {
    super(sourceType, appCount);
    this.fragment = fragment;
    this.inflater = inflater;
    this.container = container;
  }

  @Override
  public void onAppListReady(AppTaskList result) {
    if (result.enableFestivalRedpaper) {
      fragment.festivalContainer.setVisibility(View.VISIBLE);
    } else {
      fragment.festivalContainer.setVisibility(View.GONE);
    }

    // With 3 existing views and 5 apps, the first loop binds apps 0 to 2, the second does nothing
    // and the third inflates rows for apps 3 and 4. With 4 views and 2 apps, the second loop hides
    // views 2 and 3.
    int index = 0;
    for (; index < fragment.viewList.size() && index < result.getApps().size(); index ++) {
      fragment.viewList.get(index).setVisibility(View.VISIBLE);
      showAppTaskItem(fragment.viewList.get(index), result.getApps().get(index));
    }
    for (; index < fragment.viewList.size(); index ++) {
      fragment.viewList.get(index).setVisibility(View.GONE);
    }
    for (; index < result.getApps().size(); index ++) {
      showAppTaskItem(null, result.getApps().get(index));
    }
  }

  @Override
  public void onNativeAdReady(SMNativeAdsResult result, AppTask task) {
    // Storing the ad result as the view's tag lets AppTaskClickListener2 report a click on this ad
    // later. The shown report is sent even when no row was found for the task.
    View view = fragment.viewByTask.get(task);
    if (view != null) {
      view.setTag(result);
    }
    bindAppTaskView(view, task);
    reportNativeAdsShown(result);
  }

  @Override
  public void onAppTaskFailed(AppTask task) {
    loadNativeAd(task);
  }

  private void loadNativeAd (AppTask task) {
    View view = fragment.viewByTask.get(task);
    // Only rows recorded in viewByTask, which are tasks with id "shenmi", get an ad request.
    // loadAD(1) asks for a single ad, and NativeAdLoadListener2 binds it to this row.
    if (view != null) {

      NativeAD.NativeAdListener listener = new NativeAdLoadListener2(this, task, view);
      NativeAD nativeAd = new NativeAD(AppContext.getInstance(), RPConfigSingleton.getInstance().getQqAppId(), RPConfigSingleton.getInstance().getAdPositionId(), listener);
      nativeAd.loadAD(1);
    }
  }

  @Override
  public void onError(ErrorResult error) {

  }

  @Override
  protected void showLoading(boolean loading) {

  }

  /**
   * A null view is skipped, so callers may pass a missing row. The promote text and its flag icon
   * are shown or hidden together, depending on whether appPromote is empty.
   */
  protected void bindAppTaskView(View view, AppTask appTask) {
    if (view != null) {
      ImageView iconView = (ImageView) view.findViewById(R.id.iv_logo);
      RPConfigSingleton.displayImage(appTask.iconUrl, iconView, new int[]{R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher});
      TextView titleView = (TextView) view.findViewById(R.id.tv_app_title);
      titleView.setText(appTask.title);
      TextView descView = (TextView) view.findViewById(R.id.tv_app_desc);
      descView.setText(appTask.desc);

      /**
       * 看到推广文字了，直接展示有还是没有
       */
      final TextView promoteText = (TextView) view.findViewById(R.id.tv_app_promote);

      final ImageView promoteFlag = (ImageView) view.findViewById(R.id.iv_promote_flag);

      if (TextUtils.isEmpty(appTask.appPromote)) {
        promoteText.setVisibility(View.GONE);
        promoteFlag.setVisibility(View.GONE);
      } else {
        promoteText.setVisibility(View.VISIBLE);
        promoteFlag.setVisibility(View.VISIBLE);
        promoteText.setText(appTask.appPromote);
      }
      view.setClickable(true);
      view.setOnClickListener(new AppTaskClickListener2(this, appTask));
    }
  }

  /**
   * A hidden task never creates a row and hides an existing one. A null view makes a new main_item
   * row, which is added to viewList and inserted into the container at index 2 if the fragment has
   * a poll redpaper, otherwise at index 3.
   */
  protected void showAppTaskItem(View view, final AppTask appTask) {
    if (appTask.isHided()) {
      if (view != null) {
        view.setVisibility(View.GONE);
      }
      return;
    }

    if (view == null) {
      view = inflater.inflate(R.layout.main_item, null);
      fragment.viewList.add(view);
      if (fragment.pollRedpaper != null) {
        container.addView(view, 2);
      } else {
        container.addView(view, 3);
      }
    }

    if (appTask.id != null && appTask.id.equals("shenmi")) {
      fragment.viewByTask.put(appTask, view);
    }

    bindAppTaskView(view, appTask);
  }

}
