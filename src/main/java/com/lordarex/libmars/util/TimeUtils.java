package com.lordarex.libmars.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Splits durations in milliseconds for countdowns and formats dates.
 */
public class TimeUtils {

	/** Whole hours of the duration. */
	public static long getHours(long ms) {
		return ms / 3600000;
	}

	/** Minutes past the whole hours (0-59). */
	public static long getMinutes(long ms) {
		return ms / 60000 % 60;
	}

	/** Seconds past the whole minutes (0-59). */
	public static long getSeconds(long ms) {
		return ms / 1000 % 60;
	}

	/** The duration as HH:mm:ss, hours beyond 24 kept: 90061000 gives "25:01:01". */
	public static String formatCountdown(long ms) {
		return String.format(Locale.US, "%02d:%02d:%02d", getHours(ms), getMinutes(ms), getSeconds(ms));
	}

	/** The date as month and day, e.g. "3月5日". */
	public static String formatDate(Date date) {
		return new SimpleDateFormat("M月d日", Locale.CHINA).format(date);
	}
}
