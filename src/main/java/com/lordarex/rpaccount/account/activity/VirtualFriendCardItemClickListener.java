/*
 * Routes a tap on a redpaper card. An inactive card leads to a share hint or an activation hint,
 * and an active card leads to grabCard or grabLatestCard.
 */
package com.lordarex.rpaccount.account.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.rpaccount.account.response.RedpaperCard;

class VirtualFriendCardItemClickListener implements AdapterView.OnItemClickListener {
  final VirtualFriendRedpaperActivity activity;
  VirtualFriendCardItemClickListener(VirtualFriendRedpaperActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    if (activity.cardAdapter.getItem(position) == null) {
      return;
    }
    RedpaperCard vc = activity.cardAdapter.getCard(position);
    if (vc != null) {
      // For an inactive card, a signed-in user who is not the invitee gets the share hint. The
      // invitee, or anyone when getUser is null, gets the activation hint with the card's
      // activeMoney and rcid.
      if (vc.getActive() == 0) {
        // Inactive card.
        if (AccountManager.getInstance().getUser() != null &&
            !vc.getInvitee().equals(AccountManager.getInstance().getUser().getUid())) {
          activity.postShareHint(activity, activity.tipsSwitcher, "通知好友激活该红包卡", "红包卡待激活");
        } else {
          activity.postActiveHint(
              activity, activity.tipsSwitcher, vc.getActiveMoney(), vc.getRcid());
        }
      } else {
        // A grabLeftTime of 0 or below calls grabCard; any positive remaining time calls
        // grabLatestCard.
        if (vc.getGrabLeftTime() <= 0) {
          activity.grabCard(vc.getRcid());
        } else {
          activity.grabLatestCard(vc.getRcid());
        }
      }
    }
  }
}
