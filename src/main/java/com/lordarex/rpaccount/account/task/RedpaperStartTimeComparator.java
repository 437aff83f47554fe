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
   * A start time that cannot be read or parsed sorts after all others; redpapers with equal start
   * times compare equal, so they keep their relative order.
   */
  public int compareStartTime(VirtualRedpaper lhs, VirtualRedpaper rhs) {
    long lhsStart = startMillis(lhs);
    long rhsStart = startMillis(rhs);
    if (lhsStart > rhsStart) {
      return 1;
    } else if (lhsStart < rhsStart) {
      return -1;
    }
    return 0;
  }

  private static long startMillis(VirtualRedpaper redpaper) {
    try {
      return DateUtils.toMillis(redpaper.getStartTime());
    } catch (Exception e) {
      return Long.MAX_VALUE;
    }
  }


}
