package com.lordarex.apptask.data;

import java.util.List;

/**
 * An app task file: the tasks and the coin rates of the two payment ways.
 */
public class AppTaskList {

  public boolean enabled = true;
  public boolean enableFestivalRedpaper = false;
  public int alipayCoinsPerYuan = 10;
  public int wxpayCoinsPerYuan = 6;
  private List<AppTask> apps;

  public List<AppTask> getApps() {
    return apps;
  }
}
