/*
 * Fetches upcoming redpapers as a VirtualRedpaperList and orders them by start time before the
 * base class handles the list.
 */
package com.lordarex.rpaccount.account.task;

import com.lordarex.rpaccount.account.request.GetNextRedpapersParams;
import com.lordarex.rpaccount.account.response.VirtualRedpaperList;

import java.util.Collections;

public abstract class NextRedpapersTask extends RPBaseTask {

  @Override
  public boolean onPreDataRecieved(Object result) {
    VirtualRedpaperList redpapers = (VirtualRedpaperList) result;
    return sortAndValidate(redpapers);
  }

  public NextRedpapersTask() {
    super(GetNextRedpapersParams.class, new ResponseParser<VirtualRedpaperList>(VirtualRedpaperList.class));
  }

  public boolean sortAndValidate(VirtualRedpaperList redpapers) {
    if (redpapers == null || redpapers.getVirtualRedpapers() == null) {
      return false;
    }
    // Sorts the list in place, earliest start first, with start times that cannot be parsed last;
    // a null list returns false before reaching this step.
    Collections.sort(redpapers.getVirtualRedpapers(), new RedpaperStartTimeComparator());
    return super.onPreDataRecieved(redpapers);
  }

}
