/*
 * Fills list rows for VirtualRedpaper entries held in the list passed in, inflating through the
 * activity's LayoutInflater and caching child views in a VirtualRedpaperViewHolder tag. Each row
 * shows an icon, a title and a start-time line. It also shows a grab button whose label and
 * background depend on the current clock relative to the start time and on the vrstatus field.
 * getCount and getItem read the list without a null check, so the list must be non-null.
 */
package com.lordarex.rpaccount.account.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordarex.apptask.share.DateUtils;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.app.AppContext;
import com.lordarex.libmars.util.TimeUtils;
import com.lordarex.redpaper.res.R;
import com.lordarex.rpaccount.account.response.VirtualRedpaper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class VirtualRedpaperAdapter extends BaseAdapter {
	private List<VirtualRedpaper> redpapers;
	private MartianActivity activity;
	/**
	 * One formatter is reused for every row; the HH:mm pattern gives 24-hour time, such as 14:05.
	 */
	private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

	public VirtualRedpaperAdapter(MartianActivity definedActivity,
			List<VirtualRedpaper> vrs) {
		activity = definedActivity;
		redpapers = vrs;
	}
	
	/**
	 * getVrid2 and getStartTime2 read single fields from the entry at an index, without casting
	 * through getItem.
	 */
	public Long getVrid2(int i){
		return redpapers.get(i).getVrid();
	}
	
	public Date getStartTime2(int i){
		return redpapers.get(i).getStartTime();
	}

	@Override
	public int getCount() {
		return redpapers.size();
	}

	@Override
	public Object getItem(int i) {
		return redpapers.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		VirtualRedpaperViewHolder holder = null;
		// Only a null view triggers inflation; a reused view must already carry its holder as the
		// tag.
		if (view == null) {
			view = activity.getLayoutInflater().inflate(
					R.layout.redpaper_list_item, null);
			holder = new VirtualRedpaperViewHolder();
			holder.logo = (ImageView) view.findViewById(R.id.iv_logo);
			holder.title = (TextView) view.findViewById(R.id.tv_app_title);
			holder.desc = (TextView) view.findViewById(R.id.tv_app_desc);
			holder.promote = (TextView) view.findViewById(R.id.tv_app_promote);
			holder.grabButton = (TextView) view.findViewById(R.id.tv_grab_button);
			view.setTag(holder);
		} else {
			holder = (VirtualRedpaperViewHolder) view.getTag();
		}
		VirtualRedpaper red = (VirtualRedpaper) getItem(i);
		if (!TextUtils.isEmpty(red.getIconUrl())) {
			AppContext.displayImage(
					red.getIconUrl(),
					holder.logo,
					new int[] { R.drawable.ic_launcher,
							R.drawable.ic_launcher, R.drawable.ic_launcher });
		} else {
			holder.logo.setImageResource(R.drawable.ic_launcher);
		}
		holder.title.setText(red.getTitle());
		// The date from TimeUtils and the HH:mm time are joined with a space, and the fixed suffix
		// is added below.
		String timeText = TimeUtils.formatDate(red.getStartTime()) + " "
				+ timeFormat.format(red.getStartTime());
		holder.desc.setText(timeText + " 准时开抢");
		
		// Both values are milliseconds since the epoch, so they can be compared directly.
		long nowTime = System.currentTimeMillis();
		long startTime = DateUtils.toMillis(red.getStartTime());
		red.getVrid().longValue();
		// 默认未开抢状态
		holder.promote.setVisibility(View.GONE);
		holder.grabButton
				.setBackgroundResource(R.drawable.border_button_red);
		holder.grabButton.setText("未开抢");

		// Matches a start within the next 600000 ms, which is ten minutes. With now = 1,000,000, a
		// start of 1,300,000 matches, while 1,700,000 keeps the defaults. A start exactly equal to
		// now matches no branch, and this branch leaves the default button label.
		if (startTime < nowTime+600000 && startTime > nowTime ) {
			// 即将开抢
			holder.promote.setVisibility(View.GONE);
			holder.promote.setText("即将开抢");
			holder.grabButton
					.setBackgroundResource(R.drawable.border_button_red);
		} else if (nowTime > startTime && red.getVrstatus() == 0) {
			// 开抢中
			holder.promote.setVisibility(View.GONE);
			// Reached once the start has passed and vrstatus is 0.
			holder.promote.setText("开抢中");
			holder.grabButton.setText("开抢中");
			holder.grabButton
					.setBackgroundResource(R.drawable.border_button_red);
			
		} else if(nowTime > startTime && red.getVrstatus() == 1) {			
			// Reached once the start has passed and vrstatus is 1, which turns the button grey;
			// any other vrstatus keeps the defaults.
			holder.grabButton.setText("已抢光");
			holder.grabButton
					.setBackgroundResource(R.drawable.border_background_grey);
		}

		return view;
	}

	class VirtualRedpaperViewHolder {
		ImageView logo;
		TextView title;
		TextView desc;
		TextView promote;
		TextView grabButton;
	}

}
