package com.lordarex.apptask.share;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.lordarex.libmars.app.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/** The events TaskReporter logs and the DateUtils forms its callers rely on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class TaskReporterTest {

  @Test
  public void eventsCarryTheVersionAndTheInstalledPackageLosesItsPrefix() {
    Context context = AppContext.getInstance();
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

  @Test
  public void datesUseTheDefaultPatternAndDropWhatItLacks() throws ParseException {
    long time = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS").parse("2017/02/03 04:05:06.789").getTime();
    assertEquals("2017/02/03 04:05:06", DateUtils.formatTimestamp(time));
    assertEquals(time - 789, DateUtils.toMillis(DateUtils.normalizeDefaultDate(time)));
    assertEquals("2017/02/03", DateUtils.formatTimestampWithPattern(time, "yyyy/MM/dd"));
    assertEquals(DateUtils.parseDate("2017/02/03", "yyyy/MM/dd").getTime(),
        DateUtils.normalizeDate(time, "yyyy/MM/dd").getTime());
    try {
      DateUtils.parseDate("03.02.2017", "yyyy/MM/dd");
      throw new AssertionError("a date in another form is refused");
    } catch (ParseException expected) {
    }
  }
}
