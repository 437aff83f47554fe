/*
 * Task that, on success, inflates one row for each non-hidden AppTask in an enabled list and
 * inserts it into the given container of an AlihbFragment. The loading and error hooks do nothing,
 * so a failed request leaves the container as it was. Each row's click goes to a
 * TaskClickListener, which reaches the fragment through this object's fragment field.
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
import com.lordarex.apptask.task.AppTaskListTask;
import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.redpaper.R;
import com.lordarex.redpaper.application.RPConfigSingleton;

class AppTaskListCallback extends AppTaskListTask {

	final AlihbFragment fragment;
	final LayoutInflater inflater;
	final ViewGroup container;
	
	AppTaskListCallback(AlihbFragment fragment, LayoutInflater inflater,
			ViewGroup container) {
		this.fragment = fragment;
		this.inflater = inflater;
		this.container = container;
	}

	@Override
	protected void showLoading(boolean loading) {
		
	}

	@Override
	public void onSuccess(Object result) {
		// The result must be an AppTaskList; any other type throws ClassCastException.
		addAppTasks((AppTaskList) result);
	}

	@Override
	public void onError(ErrorResult error) {

	}

	public void addAppTasks(AppTaskList list) {
		// A disabled list adds no rows at all.
		if (!list.enabled) {
			return;
		}
		for (AppTask task : list.getApps()) {
			addTaskView(task);
		}

	}
	
	protected void addTaskView(AppTask task) {
		// Hidden tasks get no row.
		if(task.isHided()) {
			return;
		}
		View taskContainer = inflater.inflate(R.layout.main_item, null);
		ImageView imgIcon = (ImageView)taskContainer.findViewById(R.id.iv_logo);

		// ic_launcher fills each of the three fallback image slots.
		RPConfigSingleton.displayImage(task.iconUrl, imgIcon, 
				new int[] { R.drawable.ic_launcher, R.drawable.ic_launcher,
				R.drawable.ic_launcher });	
		TextView tvTitle = (TextView)taskContainer.findViewById(R.id.tv_app_title);
		TextView tvDesc = (TextView)taskContainer.findViewById(R.id.tv_app_desc);
		TextView tvPromote = (TextView)taskContainer.findViewById(R.id.tv_app_promote);
		ImageView ivPormoteFlag = (ImageView)taskContainer.findViewById(R.id.iv_promote_flag);		
		
		tvTitle.setText(task.title);
		tvDesc.setText(task.desc);
		// The promote text and its flag are shown or hidden together, depending only on whether
		// appPromote is empty.
		if (TextUtils.isEmpty(task.appPromote)) {
			tvPromote.setVisibility(View.GONE);
			ivPormoteFlag.setVisibility(View.GONE);
		} else {
			tvPromote.setVisibility(View.VISIBLE);
			ivPormoteFlag.setVisibility(View.VISIBLE);
			tvPromote.setText(task.appPromote);
		}
		
		taskContainer.setClickable(true);
		
		// For the insert below, a container with 3 children puts the row at index 2, keeping the
		// last child at the bottom; an empty container gives index -1, which appends.
		taskContainer.setOnClickListener(new TaskClickListener(this, task));
		// Insert before the container's last child
		container.addView(taskContainer,
				container.getChildCount() - 1);
	}

}
