/*
 * Backs a view of RedpaperCard entries with a list of slots, at least slotCount of them, each
 * holding one card or none. setCards scatters incoming cards into the fixed slots in a set order
 * and appends any extras, and getView draws each slot in one of three ways: blank when empty,
 * ready when the card has no grab time left, or waiting with a countdown. Each slot remembers
 * which card its countdown was started for and the absolute end time, so drawing the same card
 * again does not restart the timer from its full length.
 */
package com.lordarex.rpaccount.account.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordarex.libmars.app.AppContext;
import com.lordarex.libmars.widget.CountdownTextView;
import com.lordarex.redpaper.res.R;
import com.lordarex.rpaccount.account.AccountUtils;
import com.lordarex.rpaccount.account.response.RedpaperCard;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class FriendRedpaperAdapter extends BaseAdapter {

  /**
   * Read by the constructor, and by setCards to find the appended slots, so it is not changed
   * later. setCards writes indices 0 to 9, so it must be at least 10.
   */
  public int slotCount = 10;
	
  /**
   * One CardSlot per row; the first slotCount entries are created once and reused, those after
   * them come from setCards.
   */
  List<CardSlot> slots;
  
  private Context context;

  public FriendRedpaperAdapter(Context context) {
	this.context = context;
	// Every slot starts as an empty CardSlot, so getCount is slotCount before any setCards call
	// and those rows draw blank.
	slots = new ArrayList<CardSlot>(slotCount);
	for (int index = 0; index < slotCount; ++index) {
		slots.add(new CardSlot());
	}
  }

  @Override
  public int getCount() {
    return slots.size();
  }

  @Override
  public Object getItem(int position) {
    // A position past the end yields null instead of throwing.
    return position < slots.size() ? slots.get(position) : null;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  public RedpaperCard getCard(int position) {
	  return ((CardSlot) getItem(position)).card;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    FriendViewHolder viewHolder;
    // Child views are looked up only for a newly inflated row; a recycled view carries its holder
    // in its tag.
    if (convertView == null) {
      convertView =
          LayoutInflater.from(context).inflate(R.layout.friend_redpaper_item, null);
      viewHolder = new FriendViewHolder();
      viewHolder.readyContainer = convertView.findViewById(R.id.ready);
      viewHolder.readyBackground = (ImageView) convertView.findViewById(R.id.fr_bg_ready);
      viewHolder.header = (CircleImageView) convertView.findViewById(R.id.fr_header);
      viewHolder.nickname = (TextView) convertView.findViewById(R.id.fr_nickname);
      viewHolder.unreadyContainer = convertView.findViewById(R.id.unready);
      viewHolder.headerUnready = (CircleImageView) convertView.findViewById(R.id.fr_header_unready);
      viewHolder.nicknameUnready = (TextView) convertView.findViewById(R.id.fr_nickname_unready);
      viewHolder.countdownText = (CountdownTextView) convertView.findViewById(R.id.fr_countdown_text);
      convertView.setTag(viewHolder);
    } else {
    	viewHolder = (FriendViewHolder) convertView.getTag();
    }
    
    final CardSlot slot = (CardSlot) getItem(position);
    final RedpaperCard card = slot.card;
    
    // INVISIBLE rather than GONE keeps the empty row's size.
    if (card == null) {
    	viewHolder.readyContainer.setVisibility(View.INVISIBLE);
    	viewHolder.unreadyContainer.setVisibility(View.INVISIBLE);
    } else if (card.getGrabLeftTime() <= 0) {
        // A ready card with getActive() above zero gets one background; zero or less gets the
        // other.
        if (card.getActive() > 0) {
            viewHolder.readyBackground.setImageResource(R.drawable.cando_hb);
        } else {
            viewHolder.readyBackground.setImageResource(R.drawable.cando_hb_unlock);
        }
        viewHolder.readyContainer.setVisibility(View.VISIBLE);
        viewHolder.unreadyContainer.setVisibility(View.INVISIBLE);
        // All three resource ids passed to displayImage are the default avatar.
        AppContext.displayImage(card.getHeader(), viewHolder.header, new int[] {
            R.drawable.ic_avatar,
            R.drawable.ic_avatar, R.drawable.ic_avatar});
        viewHolder.nickname.setText(card.getNickname());
    } else {
    	viewHolder.readyContainer.setVisibility(View.INVISIBLE);
    	viewHolder.unreadyContainer.setVisibility(View.VISIBLE);
    	AppContext.displayImage(card.getHeader(), viewHolder.headerUnready, new int[] {
                R.drawable.ic_avatar,
                R.drawable.ic_avatar, R.drawable.ic_avatar});
    	viewHolder.nicknameUnready.setText(card.getNickname());
        // The end time is fixed the first time the slot draws this card: with grab time 30000 and
        // current time 1000000, endTime is 1030000, and later redraws reuse it rather than adding
        // the grab time to a newer clock. Another card in the slot gets a new end time.
        if (slot.timedCard != card) {
            slot.timedCard = card;
            slot.endTime = card.getGrabLeftTime() + AccountUtils.getCurrentTime();
        }
        viewHolder.countdownText.startCountdown(slot.endTime);
        // A fresh finish listener is bound on each draw to the card now shown, so a recycled
        // countdown view reports for the right card.
        viewHolder.countdownText.setOnCountDownFinishListener(new CardCountdownFinishListener(this, card));
    }

    return convertView;
  }

  /**
   * The first ten cards go to slots 7, 1, 3, 5, 9, 2, 8, 4, 6, 0 in that order, and later cards
   * are appended. The first ten slots are never cleared, so a shorter list leaves older cards in
   * place; the slots past them are dropped before the later cards are appended again. No
   * notifyDataSetChanged is made here.
   */
  public void setCards(List<RedpaperCard> cards) {
	// Removes slots appended by an earlier call: with 12 slots, entries 10 and 11 go and slots 0
	// to 9 stay.
	slots.subList(slotCount, slots.size()).clear();
	int index = 0;
    for (RedpaperCard card : cards) {
    	if (index == 0) {
    		slots.get(7).card = card;
    	} else if (index == 1) {
    		slots.get(1).card = card;
    	} else if (index == 2) {
    		slots.get(3).card = card;
    	} else if (index == 3) {
    		slots.get(5).card = card;
    	} else if (index == 4) {
    		slots.get(9).card = card;
    	} else if (index == 5) {
    		slots.get(2).card = card;
    	} else if (index == 6) {
    		slots.get(8).card = card;
    	} else if (index == 7) {
    		slots.get(4).card = card;
    	} else if (index == 8) {
    		slots.get(6).card = card;
    	} else if (index == 9) {
    		slots.get(0).card = card;
    	} else if (index > 9){
    		// The eleventh card onward gets a new CardSlot, so its timedCard and endTime start
    		// unset.
    		slots.add(new CardSlot(card));
    	}
    	index++;
    }
  }
  
  /**
   * Views of one row, looked up once and kept in the row's tag.
   */
  public class FriendViewHolder {
      View readyContainer;
      ImageView readyBackground;
      CircleImageView header;
      TextView nickname;
      
      View unreadyContainer;
      CircleImageView headerUnready;
      TextView nicknameUnready;
      CountdownTextView countdownText;
  }
  
  /**
   * card is what the row shows; timedCard and endTime record which card the countdown end was
   * computed for and that end as an absolute time on the AccountUtils.getCurrentTime clock.
   */
  static class CardSlot {
	  RedpaperCard card;
	  
	  RedpaperCard timedCard;
	  long endTime;
	  
	  public CardSlot() {}
	  
	  public CardSlot(final RedpaperCard card) {
		  this.card = card;
	  }
  }
  
}
