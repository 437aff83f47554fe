/*
 * Supplies grid cells that each show a VIP icon and a title, taken from a list of VipIconItem.
 * Every bind checks RPConfigSingleton's VIP flag. VIP users see the VIP image. Others see a
 * looping animation that alternates between the normal and VIP images, and a tap shows a prompt
 * from VipIconClickListener.
 */
package com.lordarex.redpaper.ui;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.redpaper.R;
import com.lordarex.redpaper.application.RPConfigSingleton;
import com.lordarex.redpaper.data.VipIconItem;

import java.util.ArrayList;
import java.util.List;

public class VipIconAdapter extends BaseAdapter {

  /**
   * Starts as an empty ArrayList. setItems replaces it with the caller's list, and addItems then
   * appends to whatever list is held.
   */
  List<VipIconItem> items;
  
  MartianActivity activity;
  
  public VipIconAdapter(MartianActivity activity) {
    this.activity = activity;
    this.items = new ArrayList<VipIconItem>();
  }
  /**
   * Neither setItems nor addItems notifies the grid, so callers must refresh it after changing the
   * items.
   */
  public void setItems(List<VipIconItem> items) {
    this.items = items;
  }

  @Override
  public int getCount() {
    return items.size();
  }
  
  public VipIconItem getVipIconItem(int position) {
    return items.get(position);
  }
  
  @Override
  public Object getItem(int position) {
    return items.get(position);
  }

  @Override
  public long getItemId(int position) {
    // The item's normal image resource id is used as its row id.
    return items.get(position).resid;
  }
  
  public class ViewHolder {
    ImageView icon;
    TextView label;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    // A new cell is inflated only when there is no recycled view. A recycled view brings its
    // ViewHolder in its tag, which avoids repeated findViewById calls.
    if (convertView == null) {
      convertView = LayoutInflater.from(activity).inflate(R.layout.vip_icon_item, null);
      holder = new ViewHolder();
      holder.icon = (ImageView) convertView.findViewById(R.id.vip_imageview);
      holder.label = (TextView) convertView.findViewById(R.id.vip_textview);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    // The listener is set on every bind, so recycled cells replace the old one.
    holder.icon.setOnClickListener(new VipIconClickListener(this));
    VipIconItem item = (VipIconItem) getItem(position);
    holder.label.setText(item.title);
    // The VIP flag is read at bind time, so a change only appears after the grid rebinds its
    // cells.
    if (RPConfigSingleton.getInstance().isVip()) {
      holder.icon.setImageResource(item.resVipid);
    } else {
      holder.icon.setImageResource(item.resid);
      // Each frame is added only if its drawable resolves. The normal image stays for 2000 ms and
      // the VIP image for 1500 ms, and the sequence repeats.
      AnimationDrawable animation = new AnimationDrawable();
      Drawable drawable = activity.getResources().getDrawable(item.resid);
      if (drawable != null) {
        animation.addFrame(drawable, 2000);
      }
      drawable = activity.getResources().getDrawable(item.resVipid);
      if (drawable != null) {
        animation.addFrame(drawable, 1500);
      }
      animation.setOneShot(false);
      holder.icon.setImageDrawable(animation);
      animation.start();
    }
    return convertView;
  }
  
  /**
   * The array is appended in order after the existing items.
   */
  public void addItems(VipIconItem[] newItems) {
    for (VipIconItem item : newItems) {
      items.add(item);
    }
  }
  
}
