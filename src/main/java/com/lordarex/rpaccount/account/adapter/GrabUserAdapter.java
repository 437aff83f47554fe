/*
 * Backs a list view with RPGrabUser rows. Counts and items come from the list given to the
 * constructor, and addUsers appends to that same list. getView inflates a row only when it has no
 * reusable view, caches the row's child views in a GrabUserViewHolder stored as the view's tag,
 * and then fills the avatar, nickname, amount and grab time from the user at that position.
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
import com.lordarex.rpaccount.account.response.RPGrabUser;
import com.maritan.util.StringChecks;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class GrabUserAdapter extends BaseAdapter {
  private Context context;
  /**
   * Holds the caller's list by reference, so addUsers writes into the caller's own list.
   */
  List<RPGrabUser> users;

  public GrabUserAdapter(Context context, List<RPGrabUser> definedUsers) {
    this.context = context;
    this.users = definedUsers;
  }

  @Override
  public int getCount() {
    // A null list gives zero rows, so the list view never asks for an item.
    return users == null ? 0 : users.size();
  }

  @Override
  public Object getItem(int i) {
    // Returns null instead of throwing when there is no list; getView handles a null item.
    return users == null ? null : users.get(i);
  }

  public RPGrabUser getUser(int i) {
    // Reads the list directly, so the index must lie between 0 and getCount() - 1.
    return users.get(i);
  }

  @Override
  public long getItemId(int i) {
    // The id is the position itself, so row 3 has id 3.
    return i;
  }

  /**
   * Nothing here notifies observers, so the list view shows the appended rows only after
   * notifyDataSetChanged is called.
   */
  public void addUsers(List<RPGrabUser> userList) {
    if (userList != null) {
      users.addAll(userList);
    }
  }

  public class GrabUserViewHolder {
    CircleImageView header;
    TextView nickname;
    TextView grabTime;
    TextView money;
  }

  @Override
  public View getView(int position, View browserView, ViewGroup viewGroup) {
    GrabUserViewHolder holder = null;
    if (browserView != null) {
      holder = (GrabUserViewHolder) browserView.getTag();
    }
    // A recycled view with a null tag is inflated again, so the holder fields below are always set
    // before use.
    if (browserView == null || holder == null) {
      browserView = LayoutInflater.from(context).inflate(R.layout.redpaper_user_item, null);
      holder = new GrabUserViewHolder();
      holder.header = (CircleImageView) browserView.findViewById(R.id.rd_header);
      holder.nickname = (TextView) browserView.findViewById(R.id.rd_nickname);
      holder.grabTime = (TextView) browserView.findViewById(R.id.rd_grabtime);
      holder.money = (TextView) browserView.findViewById(R.id.rd_money);
      // Storing the holder as the tag lets the next reuse of this view skip the findViewById
      // lookups.
      browserView.setTag(holder);
    }
    RPGrabUser user = (RPGrabUser) getItem(position);
    if (user == null) {
      // A null item makes getView return null instead of a row.
      browserView = null;
    } else {
      if (!TextUtils.isEmpty(user.getHeader())) {
        // An avatar URL is loaded asynchronously, with the same avatar drawable passed in all
        // three slots; an empty URL sets the drawable directly.
        AppContext.displayImage(
            user.getHeader(),
            holder.header,
            new int[] {R.drawable.ic_avatar, R.drawable.ic_avatar, R.drawable.ic_avatar});
      } else {
        holder.header.setImageResource(R.drawable.ic_avatar);
      }
      // The nickname is written when non-empty; otherwise the view's text is cleared.
      if (!StringChecks.isEmpty(user.getNickname())) {
        holder.nickname.setText(user.getNickname());
      } else {
        holder.nickname.setText("");
      }
      // A zero amount or a missing time leaves its view blank.
      if (user.getMoney() != 0) {
        holder.money.setText(MoneyFormat.format(user.getMoney()));
      } else {
        holder.money.setText("");
      }
      if (user.getGrabbed_time() != null) {
        // Every branch writes each view, so a recycled row never keeps text from the user it
        // showed before.
        String formattedTime = DateUtils.formatDefaultDate(user.getGrabbed_time());
        holder.grabTime.setText(formattedTime);
      } else {
        holder.grabTime.setText("");
      }
    }
    return browserView;
  }
}
