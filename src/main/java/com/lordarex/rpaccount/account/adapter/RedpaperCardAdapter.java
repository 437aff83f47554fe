/*
 * Draws RedpaperCard entries with an invite button and an activation countdown, and passes button
 * clicks to an OnCardClickListener by position. cards is null until setCards is called, and
 * getCount and getItem read it without a check, so setCards has to come before the adapter is
 * drawn. Each row is drawn either as expired, once the AccountUtils clock passes the card's active
 * deadline, or as pending, with a countdown to that deadline whose end refreshes the adapter.
 */
package com.lordarex.rpaccount.account.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordarex.libmars.app.AppContext;
import com.lordarex.libmars.widget.CountdownTextView;
import com.lordarex.redpaper.res.R;
import com.lordarex.rpaccount.account.AccountUtils;
import com.lordarex.rpaccount.account.response.RedpaperCard;
import com.ta.utdid2.android.utils.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RedpaperCardAdapter extends BaseAdapter {

  List<RedpaperCard> cards;

  private Context context;
  
  /**
   * Read by ActiveCardClickListener on each click, so it may be null.
   */
  OnCardClickListener listener;
  
  public RedpaperCardAdapter(Context context, OnCardClickListener listener) {
	  this.context = context;
	  this.listener = listener;
  }

  @Override
  public int getCount() {
    return cards.size();
  }

  @Override
  public Object getItem(int position) {
    return cards.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
	CardViewHolder viewHolder;
    if (convertView == null) {
      convertView =
          LayoutInflater.from(context).inflate(R.layout.friend_redpaper_active_item, null);
      viewHolder = new CardViewHolder();
      viewHolder.countdownDeadline = (TextView) convertView.findViewById(R.id.fr_countdown_deadline);
      // Captures the layout's own deadline text once per inflated row, so the pending branch can
      // restore it after an expired card wrote over it on a recycled view.
      viewHolder.deadlineText = viewHolder.countdownDeadline.getText();
      viewHolder.bgReady = (ImageView) convertView.findViewById(R.id.fr_bg_ready);
      viewHolder.header = (CircleImageView) convertView.findViewById(R.id.fr_header);
      viewHolder.nickname = (TextView) convertView.findViewById(R.id.fr_nickname);
      viewHolder.inviteButton = (Button) convertView.findViewById(R.id.fr_invite_active);
      viewHolder.countdownText = (CountdownTextView) convertView.findViewById(R.id.fr_countdown_text);
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (CardViewHolder) convertView.getTag();
    }
    
    // A new click listener is bound on every draw because a recycled row may now stand at another
    // position.
    viewHolder.inviteButton.setOnClickListener(new ActiveCardClickListener(this, position));
    
    final RedpaperCard card = (RedpaperCard) getItem(position);
    
    // Expired means strictly later than the deadline: with deadline 5000, a current time of 5000
    // is still pending.
    if (isExpired(card.getActiveDeadline())) {
    	AppContext.displayImage(card.getHeader(), viewHolder.header, new int[] {
	            R.drawable.ic_avatar, R.drawable.ic_avatar, R.drawable.ic_avatar });
        if (!StringUtils.isEmpty(card.getNickname())) {
        	viewHolder.nickname.setText(card.getNickname());
        } else {
        	viewHolder.nickname.setText("");
        }
        // The countdown is hidden and a fixed text replaces the deadline label; bgReady keeps
        // whatever image it had.
        viewHolder.countdownText.setVisibility(View.GONE);
        viewHolder.countdownDeadline.setText("激活期已截止");
    } else {
        if (card.getActive() > 0) {
          viewHolder.bgReady.setImageResource(R.drawable.cando_hb);
        } else {
          viewHolder.bgReady.setImageResource(R.drawable.cando_hb_unlock);
        }
  
        AppContext.displayImage(card.getHeader(), viewHolder.header, new int[] {
              R.drawable.ic_avatar,
              R.drawable.ic_avatar, R.drawable.ic_avatar});
        
        if (!StringUtils.isEmpty(card.getNickname())) {
        	viewHolder.nickname.setText(card.getNickname());
        } else {
        	viewHolder.nickname.setText("");
        }
    
        // The label and visibility are restored because a recycled row may last have been drawn
        // expired.
        viewHolder.countdownDeadline.setText(viewHolder.deadlineText);
        viewHolder.countdownText.setVisibility(View.VISIBLE);
        // The active deadline is passed directly as the countdown's end time.
        viewHolder.countdownText.startCountdown(card.getActiveDeadline());
        viewHolder.countdownText.setOnCountDownFinishListener(new CountdownFinishListener(this));
    }
    
    return convertView;
  }

  public void setCards(List<RedpaperCard> cards) {
	this.cards = cards;
  }
  
  /**
   * Compares with AccountUtils.getCurrentTime, so the deadline has to be on the same clock.
   */
  public boolean isExpired(long deadline) {
	  return AccountUtils.getCurrentTime() > deadline;
  }
  
  /**
   * Views of one card row plus the layout's original deadline text, kept in the row's tag.
   */
  public class CardViewHolder {
      ImageView bgReady;
      CircleImageView header;
      TextView nickname;
      TextView countdownDeadline;
      CharSequence deadlineText;
      Button inviteButton;
      CountdownTextView countdownText;
  }
  
  /**
   * Receives the position of the row whose invite button was clicked.
   */
  public interface OnCardClickListener {
      void onCardClick(int position);
  }
  
}
