/*
 * Shows RPFreshGrabUser entries as rows of avatar, nickname, grab time and amount, backed by a
 * list held by reference that addUsers grows in place. getView reuses rows that carry a holder and
 * fills each view from the user, falling back to blank text or the default avatar where data is
 * missing, so a recycled row never shows the previous user's values.
 */
package com.lordarex.rpaccount.account.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lordarex.apptask.share.DateUtils;
import com.lordarex.libmars.app.AppContext;
import com.lordarex.redpaper.res.R;
import com.lordarex.rpaccount.account.grab.MoneyFormat;
import com.lordarex.rpaccount.account.response.RPFreshGrabUser;
import com.maritan.util.StringChecks;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RedpaperUserAdapter extends BaseAdapter {

  /**
   * The caller's list itself; a null list gives an empty adapter.
   */
  List<RPFreshGrabUser> users;

  private Context context;

  public RedpaperUserAdapter(Context context, List<RPFreshGrabUser> users) {
    this.context = context;
    this.users = users;
  }

  @Override
  public int getCount() {
    return users == null ? 0 : users.size();
  }

  @Override
  public Object getItem(int position) {
    return users == null ? null : users.get(position);
  }

  /**
   * Unlike getItem, reads the list without a null check, so it needs a non-null list and a
   * position in range.
   */
  public RPFreshGrabUser getUser(int position) {
    return users.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  public void addUsers(List<RPFreshGrabUser> nextUsers) {
    // A null batch is ignored, and no notifyDataSetChanged is made here.
    if (nextUsers != null) {
      users.addAll(nextUsers);
    }
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    RedpaperUserViewHolder viewHolder = null;
    if (convertView != null) {
      viewHolder = (RedpaperUserViewHolder) convertView.getTag();
    }
    // A recycled view without a holder in its tag is inflated again rather than reused.
    if (convertView == null || viewHolder == null) {
      convertView = LayoutInflater.from(context).inflate(R.layout.redpaper_user_item, null);
      viewHolder = new RedpaperUserViewHolder();
      viewHolder.header = (CircleImageView) convertView.findViewById(R.id.rd_header);
      viewHolder.nickname = (TextView) convertView.findViewById(R.id.rd_nickname);
      viewHolder.grabTime = (TextView) convertView.findViewById(R.id.rd_grabtime);
      viewHolder.money = (TextView) convertView.findViewById(R.id.rd_money);
      convertView.setTag(viewHolder);
    }

    RPFreshGrabUser user = (RPFreshGrabUser) getItem(position);
    if (user == null) {
      // A null entry makes getView return null for this row.
      convertView = null;
    } else {
    	
      // An empty header sets the default avatar directly instead of asking displayImage to load
      // one.
      if (!TextUtils.isEmpty(user.getHeader())) {
	      AppContext.displayImage(user.getHeader(), viewHolder.header, new int[] {
	              R.drawable.ic_avatar, R.drawable.ic_avatar, R.drawable.ic_avatar
	          });
      } else {
      	  viewHolder.header.setImageResource(R.drawable.ic_avatar);
      }
      // An empty nickname, a zero amount or an unreadable time leaves its view blank.
      if (!StringChecks.isEmpty(user.getNickname())) {
        viewHolder.nickname.setText(user.getNickname());
      } else {
        viewHolder.nickname.setText("");
      }
      if (user.getMoney() != 0) {
        viewHolder.money.setText(MoneyFormat.format(user.getMoney()));
      } else {
        viewHolder.money.setText("");
      }
      
      // The catch is on Exception, so any failure while formatting or setting the time blanks only
      // this field and the row still draws.
      try {
        String shareTime = DateUtils.formatTimestamp(user.getGrabbed_time());
        viewHolder.grabTime.setText(shareTime);
      } catch (Exception ex) {
        viewHolder.grabTime.setText("");
      }
    }
    return convertView;
  }

  /**
   * Views of one user row, looked up once and kept in the row's tag.
   */
  public class RedpaperUserViewHolder {
    CircleImageView header;
    TextView nickname;
    TextView grabTime;
    TextView money;
  }
}
