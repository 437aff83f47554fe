/*
 * Fills the list header of AlihbFragment2 with app-task rows. It reuses the views in
 * fragment.extraViews, hides the ones it does not need and inflates new header rows for any extra
 * tasks. Tasks with id "shenmi" are recorded in fragment.taskViews, so later native-ad results and
 * failures can find their row. When such a task fails, a NativeAD is loaded into the same row
 * instead.
 */
package com.lordarex.redpaper.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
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

import java.util.Collections;

class AppRecommendAdapter extends HeaderAdsTask{
	final AlihbFragment2 fragment;
    final LayoutInflater inflater;
    final ListView listView;

	AppRecommendAdapter(AlihbFragment2 f, int start, int loadSize, LayoutInflater i, ListView lv){
		super(start, loadSize);
		this.fragment = f;
		this.inflater = i;
		this.listView = lv;
	}	
	
	@Override
	public void onAppListReady(AppTaskList apps) {
		// Reverses the task list in place, so the first reused view gets the last task received.
		Collections.reverse(apps.getApps());
	    int i = 0;
	    // The three loops share i. Example with 3 existing views and 5 tasks: views 0-2 are bound,
	    // none are hidden, and tasks 3-4 get new views. With 5 views and 2 tasks: 2 views are
	    // bound and 3 are hidden.
	    for (; i < fragment.extraViews.size() && i < apps.getApps().size(); i++) {
	      fragment.extraViews.get(i).setVisibility(View.VISIBLE);
	      addAppView(fragment.extraViews.get(i),apps.getApps().get(i));
	    }

	    for (; i < fragment.extraViews.size(); i++) {
	      fragment.extraViews.get(i).setVisibility(View.GONE);
	    }

	    for (; i < apps.getApps().size(); i++) {
	      addAppView(null,apps.getApps().get(i));
	    }
	}

	@Override
	public void onNativeAdReady(SMNativeAdsResult result, AppTask task) {
        // A missing view is still passed to bindAppView, which ignores null, and the ad is
        // reported as shown either way.
        View view = fragment.taskViews.get(task);
        if(view != null){
            // The click listener later reads the ad result back from this tag.
            view.setTag(result);
        }
        bindAppView(view,task);
        
        reportNativeAdsShown(result);
	}
	
	@Override
	public void onAppTaskFailed(AppTask task) {
		loadQqAd(task);
	}

	private void loadQqAd(final AppTask task) {
		// Only tasks whose row was recorded get a fallback ad, and only one ad is requested.
		final View view = fragment.taskViews.get(task);
		if(view != null){
			NativeAD nad = new NativeAD(AppContext.getInstance(), RPConfigSingleton.getInstance().getQqAppId(),
			        RPConfigSingleton.getInstance().getAdPositionId(), new NativeAdLoadListener(this, task, view));
			nad.loadAD(1);
		}
	}

	@Override
	public void onError(ErrorResult result) {
	}
	
	@Override
	protected void showLoading(boolean show) {
		
	}
	
	protected void bindAppView(View view,AppTask task) {
		if(view != null) {
	        ImageView imageView = (ImageView) view.findViewById(R.id.iv_logo);
	        RPConfigSingleton.displayImage(task.iconUrl, imageView,
	        		new int[]{R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher});
			TextView text = (TextView) view.findViewById(R.id.tv_app_title);
			text.setText(task.title);
			text = (TextView) view.findViewById(R.id.tv_app_desc);
			text.setText(task.desc);
			text = (TextView) view.findViewById(R.id.tv_app_promote);
			// The promotion label is shown only when the task has promotion text.
			if (TextUtils.isEmpty(task.appPromote)) {
				text.setVisibility(View.GONE);
			} else {
				text.setVisibility(View.VISIBLE);
				text.setText(task.appPromote);
			}
			view.setClickable(true);
			view.setOnClickListener(new AppTaskClickListener(this, task));
		}
	}
	
	protected void addAppView(View oldView,AppTask task) {
		// A hidden task hides the reused row and never inflates a new one.
		if (task.isHided()) {
			if(oldView != null){
				oldView.setVisibility(View.GONE);
			}
			return;
		}
		if(oldView == null) {
			// New rows are kept in extraViews and added as list headers, so the next
			// onAppListReady reuses them instead of adding more.
			oldView = inflater.inflate(R.layout.adapter_app_recommend,
					null);
			fragment.extraViews.add(oldView);
			listView.addHeaderView(oldView);
		}
		if (task.id != null && task.id.equals("shenmi")) {
			fragment.taskViews.put(task, oldView);
		}
		bindAppView(oldView,task);
	}
	
}
