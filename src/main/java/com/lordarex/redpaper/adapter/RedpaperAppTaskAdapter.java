/*
 * Fills each row of the recommended-app list from the AppTask at its position, using the base
 * adapter's task list and activity. New rows are inflated once and their views cached in a holder
 * kept in the row's tag; recycled rows reuse that holder. Every field of a row is set on each
 * call, so nothing from the task a recycled row showed before remains visible.
 */
package com.lordarex.redpaper.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordarex.apptask.adapter.AppTaskAdapter;
import com.lordarex.apptask.data.AppTask;
import com.lordarex.libmars.app.AppContext;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.redpaper.R;

import java.util.List;

public class RedpaperAppTaskAdapter extends AppTaskAdapter {
  
  public RedpaperAppTaskAdapter(MartianActivity activity, List<AppTask> tasks) {
    super(activity, tasks);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder viewHolder;
    // A null convertView means there is no row to recycle: the row is inflated and its four views
    // are looked up once, so later reuse skips findViewById.
    if (convertView == null) {
      convertView = activity.getLayoutInflater().inflate(R.layout.adapter_app_recommend, null);
      viewHolder = new ViewHolder();

      viewHolder.logo = (ImageView) convertView.findViewById(R.id.iv_logo);
      viewHolder.title = (TextView) convertView.findViewById(R.id.tv_app_title);
      viewHolder.desc = (TextView) convertView.findViewById(R.id.tv_app_desc);
      viewHolder.promote = (TextView) convertView.findViewById(R.id.tv_app_promote);
      
      convertView.setTag(viewHolder);
    } else {
      // The tag was set when this row was first inflated, so it always holds a ViewHolder here.
      viewHolder = (ViewHolder) convertView.getTag();
    }
 
    AppTask task = getAppTask(position);

    // The same drawable fills all three slots of the placeholder array.
    AppContext.displayImage(
        task.iconUrl, viewHolder.logo,
        new int[] {
            R.drawable.cover_loading_default,
            R.drawable.cover_loading_default,
            R.drawable.cover_loading_default
        });
        
    // Title and description are set on every call, overwriting a recycled row's old text.
    viewHolder.title.setText(task.title);
    viewHolder.desc.setText(task.shortDesc);
    
    // Both branches set visibility because a recycled row keeps the state of the task it showed
    // before. An empty promote text hides the label.
    if (!TextUtils.isEmpty(task.appPromote)) {
      viewHolder.promote.setVisibility(View.VISIBLE);
      viewHolder.promote.setText(task.appPromote);
    } else {
      viewHolder.promote.setVisibility(View.GONE);
    }

    return convertView;
  }
  
  
  /**
   * The views of one row, stored as its tag. As an inner class, each instance also holds a
   * reference to the adapter.
   */
  class ViewHolder {

    ImageView logo;
    TextView title;
    TextView desc;
    TextView promote;
  }
}
