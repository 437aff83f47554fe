/*
 * Checks the text and order of the events TaskReporter logs under the libtps tag. Install and
 * click events carry the version name, a leading "package:" on an installed package is dropped,
 * and the Alipay click event carries no version.
 */
package com.lordarex.apptask.share;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.lordarex.libmars.app.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** The events TaskReporter logs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class TaskReporterTest {

  @Test
  public void eventsCarryTheVersionAndTheInstalledPackageLosesItsPrefix() {
    Context context = AppContext.getInstance();
    // Logged as com.example.reader, the same as the bare name on the next line.
    TaskReporter.reportInstalled(context, "package:com.example.reader");
    TaskReporter.reportInstalled(context, "com.example.weather");
    TaskReporter.reportClick(context, "首页 - 示例阅读");
    TaskReporter.reportAlipayRedpaperClick(context);
    List<String> events = new ArrayList<>();
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("libtps")) {
      events.add(item.msg);
    }
    assertEquals(java.util.Arrays.asList("app_task_installed 3.2.7 com.example.reader",
        "app_task_installed 3.2.7 com.example.weather", "app_task_click 3.2.7 首页 - 示例阅读",
        "alipay_redpaper_click"), events);
  }
}
