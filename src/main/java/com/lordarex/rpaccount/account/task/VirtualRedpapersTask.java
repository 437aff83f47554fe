/*
 * Task for GetVirtualRedpapersParams that parses into VirtualRedpaperList and checks the parsed
 * list before the base class handles it.
 */
package com.lordarex.rpaccount.account.task;

import com.lordarex.rpaccount.account.request.GetVirtualRedpapersParams;
import com.lordarex.rpaccount.account.response.VirtualRedpaperList;

public abstract class VirtualRedpapersTask extends RPBaseTask {

  @Override
  public boolean onPreDataRecieved(Object result) {
    return isValidRedpaperList((VirtualRedpaperList) result);
  }

  public VirtualRedpapersTask() {
    super(GetVirtualRedpapersParams.class, new ResponseParser<VirtualRedpaperList>(VirtualRedpaperList.class));
  }

  /**
   * A null result or a null redpaper list returns false; otherwise the base check decides, with no
   * sorting here.
   */
  public boolean isValidRedpaperList(VirtualRedpaperList result) {
    if (result == null || result.getVirtualRedpapers() == null) {
      return false;
    }
    return super.onPreDataRecieved(result);
  }
}
