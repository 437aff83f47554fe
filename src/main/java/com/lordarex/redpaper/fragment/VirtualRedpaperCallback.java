/*
 * Handles the result of a NextRedpapersTask for AlihbFragment2. From the returned list it picks
 * one festival redpaper, either a started one or the next upcoming one, and tells the fragment
 * whether to show its loading state. Separately, it picks the first entry of type 6 as the poll
 * redpaper. Errors and loading signals only clear the fragment's loading state.
 */
package com.lordarex.redpaper.fragment;

import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.apptask.share.DateUtils;
import com.lordarex.rpaccount.account.response.VirtualRedpaper;
import com.lordarex.rpaccount.account.response.VirtualRedpaperList;
import com.lordarex.rpaccount.account.task.NextRedpapersTask;

import java.util.Iterator;

class VirtualRedpaperCallback extends NextRedpapersTask{

	final AlihbFragment2 fragment;
	
	VirtualRedpaperCallback(AlihbFragment2 f) {
		this.fragment = f;
	}

	@Override
    public void onSuccess(Object result) {
        onVirtualRedpapersLoaded((VirtualRedpaperList) result);
    }

    public void onVirtualRedpapersLoaded(VirtualRedpaperList result) {
        try {
            long now = System.currentTimeMillis();
            // current: last one already started; next: first one starting later
            VirtualRedpaper current = null, next = null;
            // An entry with no start time counts as already started. Example with starts now-2h,
            // now-1h and now+1h: current becomes the second entry and next the third.
            for (VirtualRedpaper vrp : result.getVirtualRedpapers()) {
                if (vrp.getStartTime() != null && DateUtils.toMillis(vrp.getStartTime()) > now) {
                    next = vrp;
                    break;
                }
                current = vrp;
            }

            // A started entry with status 0 is shown as active with loading off. Otherwise the
            // next upcoming entry is shown with loading on. When neither applies, the fragment's
            // festival redpaper stays unchanged.
            if (current != null && current.getVrstatus() == 0) {
                fragment.updateLoadingState(false);
                fragment.festivalRedpaper = current;
                fragment.showFestivalRedpaper(fragment.festivalRedpaper, true);
            } else if (next != null) {
                fragment.updateLoadingState(true);
                fragment.festivalRedpaper = next;
                fragment.showFestivalRedpaper(fragment.festivalRedpaper, false);
            }
            // Independent of the festival choice: only the first type-6 entry is used.
            Iterator<VirtualRedpaper> it = result.getVirtualRedpapers().iterator();
            while(it.hasNext()) {
            	VirtualRedpaper redpaper = it.next();
            	if(redpaper.getVrtype() == 6) {
            		fragment.pollRedpaper = redpaper;
                    fragment.showPollRedpaper(fragment.pollRedpaper);
            		break;
            	}
            }
        } catch (Exception e) {
            // ignore
        }
    }

	@Override
	public void onError(ErrorResult result) {
        fragment.updateLoadingState(false);
	}

	@Override
	protected void showLoading(boolean show) {
        // Only a request to show loading clears the fragment's loading state; a request to hide it
        // does nothing.
        if (show) {
            fragment.updateLoadingState(false);
        }
	}
}
