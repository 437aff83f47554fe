/*
 * Handles one page of daily rank users for GrabRankFragment. The first non-empty page builds the
 * top-three header and a new adapter from the remaining users; later pages are appended. Each
 * shown page advances the fragment's page counter, and a short or empty page sets noMoreData.
 * Errors and the end of loading both call stopLoading so the footer text is updated.
 */
package com.lordarex.rpaccount.account.fragment;

import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.rpaccount.account.adapter.GrabRankAdapter;
import com.lordarex.rpaccount.account.response.RPGrabRankUserDailyList;
import com.lordarex.rpaccount.account.task.DailyRankUsersTask;

class RankUsersCallback extends DailyRankUsersTask {
    final GrabRankFragment fragment;

    RankUsersCallback(GrabRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        applyRankUsers((RPGrabRankUserDailyList) result);
    }

    @Override
    public void onError(ErrorResult error) {
        fragment.stopLoading();
    }

    @Override
    protected void showLoading(boolean loading) {
        if (!loading) {
            fragment.stopLoading();
        }
    }

    public void applyRankUsers(RPGrabRankUserDailyList rankList) {
        // Returns without touching views when the fragment has no activity or it is finishing; the
        // page counter is not advanced then.
        if(fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        // An empty page marks the end and returns before the final stopLoading call below.
        if (rankList == null || rankList.getDailyRankUsers() == null
                || rankList.getDailyRankUsers().size() == 0) {
            fragment.noMoreData = true;
            return;
        }

        // A page with fewer than 10 users is the last one
        if(rankList.getDailyRankUsers().size() < 10) fragment.noMoreData = true;

        // Example: a first page of 10 users puts users 1 to 3 in the header and gives the other 7
        // to the adapter with true; a first page of 2 users gets no header and all 2 go to the
        // adapter with false.
        if(fragment.adapter==null) {
            fragment.addTopRankViews(fragment.getMartianActivity().getLayoutInflater(),
                    rankList.getRank(), rankList.getDailyRankUsers());
            // The top three are shown in the header, not in the list
            if(rankList.getDailyRankUsers() != null && rankList.getDailyRankUsers().size()>=3) {
                // Each remove(0) shifts the list left, so three calls drop the first three users,
                // after the header has already read them.
                rankList.getDailyRankUsers().remove(0);
                rankList.getDailyRankUsers().remove(0);
                rankList.getDailyRankUsers().remove(0);
                fragment.adapter = new GrabRankAdapter(fragment.getContext(), rankList.getDailyRankUsers(),true);
            } else {
                fragment.adapter = new GrabRankAdapter(fragment.getContext(), rankList.getDailyRankUsers(),false);
            }

            fragment.getListView().setAdapter(fragment.adapter);
        }
        else {
            fragment.adapter.addUsers(rankList.getDailyRankUsers());
        }

        fragment.adapter.notifyDataSetChanged();
        // The page counter moves only after a page is shown, so a failed or empty load asks for
        // the same page again.
        fragment.page++;
        fragment.stopLoading();
    }
}
