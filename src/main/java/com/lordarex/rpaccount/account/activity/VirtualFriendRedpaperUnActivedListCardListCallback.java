/*
 * Receives each page from GetRedpaperCardsTask and keeps the list screen's paging state up to
 * date: page, noMore, loadingHint and the footer. A loaded page is shown and advances page. An
 * error leaves page unchanged, so the next request asks for the same page.
 */
package com.lordarex.rpaccount.account.activity;

import android.view.View;

import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.response.RedpaperCardList;
import com.lordarex.rpaccount.account.task2.GetRedpaperCardsTask;

class VirtualFriendRedpaperUnActivedListCardListCallback extends GetRedpaperCardsTask {

	final VirtualFriendRedpaperUnActivedListActivity activity;
	
	VirtualFriendRedpaperUnActivedListCardListCallback(VirtualFriendRedpaperUnActivedListActivity activity, 
			MartianActivity ma) {
		super(ma);
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		
		onCardListLoaded((RedpaperCardList) result);
	}

	@Override
	protected void onError2(ErrorResult error) {
		activity.loadingHint.setVisibility(View.GONE);
		activity.showLongToast(error.toString());
		activity.updateFooter();
	}
	
	/**
	 * Each change in loading state only refreshes the footer. The show flag is not read.
	 */
	@Override
	protected void showLoading(boolean show) {
		activity.updateFooter();
	}
	
	public void onCardListLoaded(RedpaperCardList cardList) {
		activity.loadingHint.setVisibility(View.GONE);
		// For example, a page of 7 cards sets noMore, still shows the 7 cards and advances page. A
		// page of exactly 10 leaves noMore as it was.
		if(cardList != null && cardList.getRedpaperCards() != null) {
			// A short page means there is nothing more to load
			if(cardList.getRedpaperCards().size()<10) {
				activity.noMore = true;
			}
			activity.showCards(cardList.getRedpaperCards());
			activity.page ++;
			activity.updateFooter();
		} else {
			// A null list, or a list with null cards, ends paging without showing cards, advancing
			// page or updating the footer.
			activity.noMore = true;
		}
	}
	
}
