/*
 * Converts between Date, epoch milliseconds and pattern-formatted strings with SimpleDateFormat,
 * using "yyyy/MM/dd HH:mm:ss" when no pattern is given. Each call builds its own formatter, so no
 * formatter instance is shared between threads.
 */
package com.lordarex.apptask.share;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

  private static final String DEFAULT_PATTERN = "yyyy/MM/dd HH:mm:ss";

  public static long parseTimeToMillis(String timeStr, String pattern)
      throws ParseException {
    Date date = parseDate(timeStr, pattern);

    if (date == null) {
      return 0;
    }

    return toMillis(date);
  }

  public static String formatDate(Date date, String pattern) {
    SimpleDateFormat format = new SimpleDateFormat(pattern);
    return format.format(date);
  }

  public static String formatDefaultDate(Date date) {
    return formatDate(date, DEFAULT_PATTERN);
  }

  public static String formatTimestamp(long timestamp)
      throws ParseException {
    return formatDate(normalizeDefaultDate(timestamp), DEFAULT_PATTERN);
  }

  public static String formatTimestampWithPattern(long timestamp, String pattern) throws ParseException {
    return formatDate(normalizeDate(timestamp, pattern), pattern);
  }

  public static Date parseDate(String timeStr, String pattern)
      throws ParseException {
    SimpleDateFormat format = new SimpleDateFormat(pattern);
    return format.parse(timeStr);
  }
  
  /**
   * Round-trips the time through the pattern and drops any precision the pattern lacks. With the
   * default pattern, 1500 ms after the epoch comes back as 1000 ms, and "yyyy/MM/dd" drops the
   * time of day entirely. Both steps use the default time zone.
   */
  public static Date normalizeDate(long time, String pattern) throws ParseException {
    return parseDate(formatDate(new Date(time), pattern), pattern);
  }

  public static Date normalizeDefaultDate(long time)
      throws ParseException {
    return normalizeDate(time, DEFAULT_PATTERN);
  }

  public static long toMillis(Date date) {
    return date.getTime();
  }
}
