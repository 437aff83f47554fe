/*
 * Backs an AdapterView with a list of AppTask rows. getCount and getView read the list given to
 * the constructor or to setApps. Each row shows the task's icon, name, both descriptions and a
 * label, "打开" or "下载", chosen by isInstalled.
 */
package com.lordarex.apptask.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordarex.apptask.R;
import com.lordarex.apptask.data.AppTask;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.app.AppContext;

import java.util.List;

/**
 * A list of app tasks, one app_task_item row each (none while the list is null).
 */
public class AppTaskAdapter extends BaseAdapter {

  protected MartianActivity activity;
  private List<AppTask> tasks;

  public AppTaskAdapter(MartianActivity activity, List<AppTask> tasks) {
    this.activity = activity;
    this.tasks = tasks;
  }

  public List<AppTask> getTasks() {
    return tasks;
  }

  /**
   * Only swaps the list. Nothing here calls notifyDataSetChanged, so rows already shown keep the
   * old tasks until the caller does.
   */
  public void setApps(List<AppTask> tasks) {
    this.tasks = tasks;
  }

  public AppTask getAppTask(int position) {
    return tasks.get(position);
  }

  @Override
  public int getCount() {
    // A null list counts as empty: with 0 rows, getView is never asked for a position.
    return tasks == null ? 0 : tasks.size();
  }

  @Override
  public Object getItem(int position) {
    return getAppTask(position);
  }

  @Override
  public long getItemId(int position) {
    // The position serves as the id, so an id follows the row and not the task when the list
    // changes.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // A recycled row is reused as it is. Every view below is set again, so nothing of the row's
    // former task stays.
    if (convertView == null) {
      convertView = activity.getLayoutInflater().inflate(R.layout.app_task_item, null);
    }
    AppTask task = getAppTask(position);
    // The launcher icon fills all three placeholder slots, so loading, an empty url and a failed
    // load look the same.
    AppContext.displayImage(task.iconUrl, (ImageView) convertView.findViewById(R.id.app_task_logo),
        new int[] {R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher});
    ((TextView) convertView.findViewById(R.id.app_task_name)).setText(task.name);
    ((TextView) convertView.findViewById(R.id.app_task_desc)).setText(task.desc);
    ((TextView) convertView.findViewById(R.id.app_task_short_desc)).setText(task.shortDesc);
    ((TextView) convertView.findViewById(R.id.app_task_download)).setText(task.isInstalled ? "打开" : "下载");
    return convertView;
  }
}
