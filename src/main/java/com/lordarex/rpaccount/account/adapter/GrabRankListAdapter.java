/*
 * Shows RPGrabRankUser entries as ranked rows of avatar, nickname, rank and formatted amount. The
 * constructor's list is kept by reference and addUsers appends to it in place; a null list counts
 * as empty. Each row's rank is its position plus one, or plus four when showOffset is set.
 */
package com.lordarex.rpaccount.account.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lordarex.libmars.app.AppContext;
import com.lordarex.redpaper.res.R;
import com.lordarex.rpaccount.account.grab.MoneyFormat;
import com.lordarex.rpaccount.account.response.RPGrabRankUser;
import com.maritan.util.StringChecks;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class GrabRankListAdapter extends BaseAdapter {

  /**
   * The same list object the caller passed in; addUsers grows it directly.
   */
  List<RPGrabRankUser> users;

  private Context context;

  private boolean showOffset;

  public GrabRankListAdapter(Context context, List<RPGrabRankUser> users, boolean showOffset) {
    this.context = context;
    this.users = users;
    this.showOffset = showOffset;
  }

  @Override
  public int getCount() {
    return users == null ? 0 : users.size();
  }

  @Override
  public Object getItem(int position) {
    return users == null ? null : users.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  /**
   * Null batches are skipped; the caller's view is not notified here.
   */
  public void addUsers(List<RPGrabRankUser> nextUsers) {
    if (nextUsers != null) {
      users.addAll(nextUsers);
    }
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
	GrabRankListViewHolder viewHolder = null;
    // The tag is read only for a recycled view; without a holder the row is inflated again.
    if (convertView != null) {
      viewHolder = (GrabRankListViewHolder) convertView.getTag();
    }
    if (convertView == null || viewHolder == null) {
      convertView = LayoutInflater.from(context).inflate(R.layout.grab_rank_item, null);
      viewHolder = new GrabRankListViewHolder();
      viewHolder.header = (CircleImageView) convertView.findViewById(R.id.gb_header);
      viewHolder.nickname = (TextView) convertView.findViewById(R.id.gb_nickname);
      viewHolder.money = (TextView) convertView.findViewById(R.id.gb_money);
      viewHolder.rank = (TextView) convertView.findViewById(R.id.gb_rank);
      convertView.setTag(viewHolder);
    }

    RPGrabRankUser user = (RPGrabRankUser) getItem(position);
    // With no user at this position, getView returns null for the row.
    if (user == null) {
      convertView = null;
    } else {
      AppContext.displayImage(user.getHeader(), viewHolder.header, new int[] {
          R.drawable.ic_avatar, R.drawable.ic_avatar, R.drawable.ic_avatar });
      // An empty nickname is written as an empty string, clearing any name left from a recycled
      // row.
      if (!StringChecks.isEmpty(user.getNickname())) {
        viewHolder.nickname.setText(user.getNickname());
      } else {
        viewHolder.nickname.setText("");
      }
      if (showOffset) {
        // Position 0 is labeled 4 when offset; otherwise 1.
        viewHolder.rank.setText("" + (position + 4));
      } else {
        viewHolder.rank.setText("" + (position + 1));
      }
      // The amount uses MoneyFormat.format with a currency unit appended.
      viewHolder.money.setText(MoneyFormat.format(user.getMoney()) + "元");
    }
    return convertView;
  }

  /**
   * One rank row's views, looked up once and kept in its tag.
   */
  public class GrabRankListViewHolder {
    CircleImageView header;
    TextView nickname;
    TextView money;
    TextView rank;
  }
}
