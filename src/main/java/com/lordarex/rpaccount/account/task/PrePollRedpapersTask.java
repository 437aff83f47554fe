/*
 * Task for GetPrePollRedpapersParams that parses the response into one VirtualRedpaper and screens
 * out a missing one.
 */
package com.lordarex.rpaccount.account.task;

import com.lordarex.rpaccount.account.request.GetPrePollRedpapersParams;
import com.lordarex.rpaccount.account.response.VirtualRedpaper;

public abstract class PrePollRedpapersTask extends RPBaseTask {

  @Override
  public boolean onPreDataRecieved(Object result) {
    VirtualRedpaper redpaper = (VirtualRedpaper) result;
    return isValidPrePollRedpaper(redpaper);
  }


  public PrePollRedpapersTask() {
    super(GetPrePollRedpapersParams.class, new ResponseParser<VirtualRedpaper>(VirtualRedpaper.class));
  }

  /**
   * A null redpaper gives false with no base call; any other value goes to the base check.
   */
  public boolean isValidPrePollRedpaper(VirtualRedpaper redpaper) {
    if (redpaper == null) {
      return false;
    }
    return super.onPreDataRecieved(redpaper);
  }
}
