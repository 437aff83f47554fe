package com.lordarex.rpaccount.account.task;

import com.lordarex.apptask.share.DateUtils;
import com.lordarex.rpaccount.account.response.VirtualRedpaper;

import java.util.Comparator;

/**
 * Orders redpapers by ascending start time.
 */
class RedpaperStartTimeComparator implements Comparator {
  @Override
  public int compare(Object lhs, Object rhs) {
    return compareStartTime((VirtualRedpaper) lhs, (VirtualRedpaper) rhs);
  }

  /**
   * If reading or parsing either start time throws, the two redpapers compare equal, so they keep
   * their relative order.
   */
  public int compareStartTime(VirtualRedpaper lhs, VirtualRedpaper rhs) {
    try {
      long lhsStart = DateUtils.toMillis(lhs.getStartTime());
      long rhsStart = DateUtils.toMillis(rhs.getStartTime());
      if (lhsStart > rhsStart) {
        return 1;
      } else if (lhsStart < rhsStart) {
        return -1;
      }
    } catch (Exception e) {
    }
    return 0;
  }


}
