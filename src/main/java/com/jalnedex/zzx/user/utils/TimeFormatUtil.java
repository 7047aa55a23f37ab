/*
 * Turns a Date into a short relative-time label in Chinese, such as "5分钟前", measured back from the
 * current time. getInterval picks a unit from fixed limits, and the private helpers convert
 * milliseconds by chaining divisions: seconds, minutes, hours, days, 30-day months and 12-month
 * years. Every count under 1 is raised to 1.
 */
package com.jalnedex.zzx.user.utils;

import java.util.Date;

public class TimeFormatUtil {

	private static final String ONE_SECOND_AGO = "秒前";
	private static final String ONE_MINUTE_AGO = "分钟前";
	private static final String ONE_HOUR_AGO = "小时前";
	private static final String ONE_DAY_AGO = "天前";
	private static final String ONE_MONTH_AGO = "月前";
	private static final String ONE_YEAR_AGO = "年前";

	private static final long ONE_MINUTE = 60 * 1000L;
	private static final long ONE_HOUR = 60 * ONE_MINUTE;
	private static final long ONE_DAY = 24 * ONE_HOUR;
	private static final long ONE_WEEK = 7 * ONE_DAY;

	/**
	 * Limits are under 1 minute for seconds, under 45 minutes for minutes, under 1 day for hours,
	 * under 2 days for "昨天", under 30 days for days, under 48 weeks (336 days) for months, and
	 * otherwise years.
	 */
	public static String getInterval(Date date) {
		Date now = new Date();
		long offset = now.getTime() - date.getTime();

		// A date in the future gives a negative offset, which lands here and, after the clamp,
		// reads "1秒前".
		if (offset < ONE_MINUTE) {

			long value = toSeconds(offset);

			return String.valueOf((value <= 0) ? 1 : value) + ONE_SECOND_AGO;

		} else if (offset < ONE_MINUTE * 45) {

			long value = toMinutes(offset);

			return String.valueOf((value <= 0) ? 1 : value) + ONE_MINUTE_AGO;

		} else if (offset < ONE_DAY) {

			// An offset of 50 minutes gives 0 hours and is shown as "1小时前"; an offset of 90
			// minutes also gives "1小时前".
			long value = toHours(offset);

			return String.valueOf((value <= 0) ? 1 : value) + ONE_HOUR_AGO;

		} else if (offset < ONE_DAY * 2) {

			return "昨天";

		} else if (offset < 30 * ONE_DAY) {

			long value = toDays(offset);

			return String.valueOf((value <= 0) ? 1 : value) + ONE_DAY_AGO;

		} else if (offset < 48 * ONE_WEEK) {

			long value = toMonths(offset);

			return String.valueOf((value <= 0) ? 1 : value) + ONE_MONTH_AGO;

		} else {

			// A year here is 360 days, so 340 days gives 11 months, then 0 years, clamped to
			// "1年前".
			long value = toYears(offset);

			return String.valueOf((value <= 0) ? 1 : value) + ONE_YEAR_AGO;

		}

	}

	private static long toSeconds(long date) {
		return date / 1000L;
	}

	private static long toMinutes(long date) {
		return toSeconds(date) / 60L;
	}

	private static long toHours(long date) {
		return toMinutes(date) / 60L;
	}

	private static long toDays(long date) {
		return toHours(date) / 24L;
	}

	private static long toMonths(long date) {
		return toDays(date) / 30L;
	}

	private static long toYears(long date) {
		return toMonths(date) / 12L;
	}

}
