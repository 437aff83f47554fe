/*
 * Fetches a task list and shows each visible task as a clickable header row on the guess
 * fragment's list, then triggers the fragment's regular list load. Success and error both run
 * stopLoading and then loadDefaultList, so the regular list loads regardless, and only success
 * adds rows. Each row's GuessTaskClickListener keeps this loader as its way back to the fragment.
 */
package com.lordarex.redpaper.fragment.virtual;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.data.AppTaskList;
import com.lordarex.apptask.task.AppTaskListTask;
import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.redpaper.R;
import com.lordarex.redpaper.application.RPConfigSingleton;

class GuessTaskLoader extends AppTaskListTask {

  final ListView listView;
  final LayoutInflater inflater;
  final WXVirtualGuessRedpaperListFragment fragment;

  GuessTaskLoader(WXVirtualGuessRedpaperListFragment fragment, LayoutInflater inflater,
      ListView listView) {
    super();

    this.fragment = fragment;
    this.inflater = inflater;
    this.listView = listView;
  }

  @Override
  public void onSuccess(Object result) {
    // The cast throws ClassCastException if the result is not an AppTaskList.
    AppTaskList taskList = (AppTaskList) result;
    showTasks(taskList);
  }

  public void showTasks(AppTaskList taskList) {
    fragment.stopLoading();
    // Rows are added in response order. An empty list still reaches loadDefaultList.
    for (AppTask task : taskList.getApps()) {
      addTaskView(task);
    }
    fragment.loadDefaultList();
  }

  @Override
  public void onError(ErrorResult error) {
    fragment.stopLoading();
    fragment.loadDefaultList();
  }
  
  protected void addTaskView(AppTask task) {
    // A hidden task is skipped, so it gets no row or listener.
    if (task.isHided()) {
      return;
    }

    // The row is inflated with a null parent and is attached by addHeaderView below.
    View taskView = inflater.inflate(R.layout.redpaper_list_item, null);

    ImageView icon = (ImageView) taskView.findViewById(R.id.iv_logo);
    // The launcher drawable fills all three slots of the array.
    RPConfigSingleton.displayImage(task.iconUrl, icon,
        new int[] {R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher});

    TextView title = (TextView) taskView.findViewById(R.id.tv_app_title);
    title.setText(task.title);

    TextView desc = (TextView) taskView.findViewById(R.id.tv_app_desc);
    desc.setText(task.desc);

    TextView promote = (TextView) taskView.findViewById(R.id.tv_app_promote);
    promote.setText(task.appPromote);
    // The promote line is forced visible on every row.
    promote.setVisibility(View.VISIBLE);

    taskView.setClickable(true);
    taskView.setOnClickListener(new GuessTaskClickListener(this, task));

    listView.addHeaderView(taskView);
  }

  /**
   * Empty, so the fragment's startLoading and stopLoading carry the loading state.
   */
  @Override
  protected void showLoading(boolean show) {
  }

}
