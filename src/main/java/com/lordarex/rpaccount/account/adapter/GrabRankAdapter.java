/*
 * Shows RPGrabRankUser entries as ranked rows with avatar, nickname, formatted amount and a rank
 * number. The list given to the constructor is used as is and grows in place through addUsers; a
 * null list gives an empty adapter. The rank printed for a row comes from its position, shifted
 * when showOffset is set.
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

public class GrabRankAdapter extends BaseAdapter {

  /**
   * Held by reference, so addUsers appends to the same list object the caller passed in.
   */
  List<RPGrabRankUser> users;

  private Context context;

  private boolean showOffset;

  public GrabRankAdapter(Context context, List<RPGrabRankUser> users, boolean showOffset) {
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
   * A null batch is ignored, and no notifyDataSetChanged is made here.
   */
  public void addUsers(List<RPGrabRankUser> nextUsers) {
    if (nextUsers != null) {
      users.addAll(nextUsers);
    }
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    GrabRankViewHolder viewHolder = null;
    // A recycled view with no holder in its tag is inflated afresh instead of being reused.
    if (convertView != null) {
      viewHolder = (GrabRankViewHolder) convertView.getTag();
    }
    if (convertView == null || viewHolder == null) {
      convertView = LayoutInflater.from(context).inflate(R.layout.grab_rank_item, null);
      viewHolder = new GrabRankViewHolder();
      viewHolder.header = (CircleImageView) convertView.findViewById(R.id.gb_header);
      viewHolder.nickname = (TextView) convertView.findViewById(R.id.gb_nickname);
      viewHolder.money = (TextView) convertView.findViewById(R.id.gb_money);
      viewHolder.rank = (TextView) convertView.findViewById(R.id.gb_rank);
      convertView.setTag(viewHolder);
    }

    RPGrabRankUser user = (RPGrabRankUser) getItem(position);
    // A null entry makes getView return null for this row.
    if (user == null) {
      convertView = null;
    } else {
      AppContext.displayImage(user.getHeader(), viewHolder.header, new int[] {
          R.drawable.ic_avatar, R.drawable.ic_avatar, R.drawable.ic_avatar });
      // The empty case sets an empty string so a recycled row does not keep the previous user's
      // name.
      if (!StringChecks.isEmpty(user.getNickname())) {
        viewHolder.nickname.setText(user.getNickname());
      } else {
        viewHolder.nickname.setText("");
      }
      // The amount goes through MoneyFormat.format and gets a currency unit appended.
      viewHolder.money.setText(MoneyFormat.format(user.getMoney()) + "元");
      if (showOffset) {
        // With showOffset, position 0 reads 4; without it, 1.
        viewHolder.rank.setText("" + (position + 4));
      } else {
        viewHolder.rank.setText("" + (position + 1));
      }
    }
    return convertView;
  }

  /**
   * Views of one rank row, kept in the row's tag.
   */
  public class GrabRankViewHolder {
    CircleImageView header;
    TextView nickname;
    TextView money;
    TextView rank;
  }
}
