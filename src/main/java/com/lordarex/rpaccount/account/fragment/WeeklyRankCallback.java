/*
 * Receives pages of weekly rank users for WeeklyRankFragment. The first page fills the top-three
 * view and builds rankAdapter from the rest, while later pages are appended. A page of fewer than
 * 10 users, or an empty one, marks the list fully loaded.
 */
package com.lordarex.rpaccount.account.fragment;

import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.rpaccount.account.adapter.GrabRankAdapter;
import com.lordarex.rpaccount.account.response.RPGrabRankUserWeeklyList;
import com.lordarex.rpaccount.account.task.WeeklyRankUsersTask;

class WeeklyRankCallback extends WeeklyRankUsersTask {

    final WeeklyRankFragment fragment;

    WeeklyRankCallback(WeeklyRankFragment weeklyRankFragment) {
        super();
        fragment = weeklyRankFragment;
    }

    @Override
    public void onSuccess(Object result) {
        onRankLoaded((RPGrabRankUserWeeklyList) result);
    }

    public void onRankLoaded(RPGrabRankUserWeeklyList wucList) {
        if (fragment.getActivity() == null ||
                fragment.getActivity().isFinishing()) {
            return;
        }

        // An empty or missing page returns before page and the adapter change, so nothing more is
        // requested after it.
        if (wucList == null || wucList.getWeeklyRankUsers() == null ||
                wucList.getWeeklyRankUsers().size() == 0) {
            fragment.allLoaded = true;
            return;
        }

        // A short page counts as the last one; for example, 7 users sets allLoaded but still adds
        // them.
        if (wucList.getWeeklyRankUsers().size() < 10) {
            fragment.allLoaded = true;
        }

        if (fragment.rankAdapter == null) {
            fragment.showTopThree(fragment.getMartianActivity().getLayoutInflater(), wucList.getRank(),
                    wucList.getWeeklyRankUsers());
            // With at least three users, the first three move to the top-three view and the
            // adapter gets the rest, so a page of 10 leaves 7 rows; a shorter first page stays
            // whole and the adapter's flag is false.
            if (wucList.getWeeklyRankUsers() != null && wucList.getWeeklyRankUsers().size() >= 3) {
                wucList.getWeeklyRankUsers().remove(0);
                wucList.getWeeklyRankUsers().remove(0);
                wucList.getWeeklyRankUsers().remove(0);
                fragment.rankAdapter = new GrabRankAdapter(fragment.getContext(), wucList.getWeeklyRankUsers(), true);
            } else {
                fragment.rankAdapter = new GrabRankAdapter(fragment.getContext(), wucList.getWeeklyRankUsers(), false);
            }
            fragment.getListView().setAdapter(fragment.rankAdapter);
        } else {
            fragment.rankAdapter.addUsers(wucList.getWeeklyRankUsers());
        }

        fragment.rankAdapter.notifyDataSetChanged();
        // page advances only after users were added, so the next request asks for the following
        // page.
        fragment.page++;
        fragment.stopLoading();
    }

    @Override
    public void onError(ErrorResult error) {
        fragment.stopLoading();
    }

    @Override
    protected void showLoading(boolean showProgress) {
        fragment.stopLoading();
    }
}
