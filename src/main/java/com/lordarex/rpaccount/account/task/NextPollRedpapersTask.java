/*
 * Task for GetNextPollRedpapersParams that parses the response into a single VirtualRedpaper and
 * rejects a missing one.
 */
package com.lordarex.rpaccount.account.task;

import com.lordarex.rpaccount.account.request.GetNextPollRedpapersParams;
import com.lordarex.rpaccount.account.response.VirtualRedpaper;

public abstract class NextPollRedpapersTask extends RPBaseTask {

  @Override
  public boolean onPreDataRecieved(Object result) {
    VirtualRedpaper redpaper = (VirtualRedpaper) result;
    return isValidNextRedpaper(redpaper);
  }


  public NextPollRedpapersTask() {
    super(GetNextPollRedpapersParams.class, new ResponseParser<VirtualRedpaper>(VirtualRedpaper.class));
  }

  /**
   * Only a null redpaper is rejected here; its fields go unchecked and the base check decides the
   * rest.
   */
  public boolean isValidNextRedpaper(VirtualRedpaper redpaper) {
    if (redpaper == null) {
      return false;
    }
    return super.onPreDataRecieved(redpaper);
  }

}
