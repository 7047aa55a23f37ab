/*
 * Formats how long remains until a given end time as whole days and hours, for example "1天12小时".
 * The time is parsed with the pattern yyyy-MM-dd kk:mm:ss, the gap to now is divided by the
 * milliseconds in a day, and the decimal text of that result is split into a day part and an hour
 * part.
 */
package com.jalnedex.zzx.user.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeParseUtil {

	public static String paserTime(String endTime) {

		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");

		try {
			Date d = df.parse(endTime);
			long endDateLong = d.getTime();
			long currentTime = System.currentTimeMillis();
			double theTime = endDateLong - currentTime;

			double day = 24 * 60 * 60 * 1000;

			double theDay = theTime / day;

			String str = String.valueOf(theDay);
			// The day count comes from the text before the dot. Only the first two digits after
			// the dot are kept; a "0" is appended first so a single digit such as "5" becomes
			// "50".
			String[] theDayStr = str.split("\\.");
			String dayStr = theDayStr[0];
			String moniStr = "0." + (theDayStr[1] + "0").substring(0, 2);
			double dayNum = Double.parseDouble(moniStr);
			// Example: 1.5 days gives "1" and "0.50"; 0.5 times 24 is 12.0, truncated to "12", so
			// the result is "1天12小时".
			String moniStr2 = String.valueOf(dayNum * 24);
			String timeStr = moniStr2.split("\\.")[0];
			return dayStr + "天" + timeStr + "小时";
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Reached only when parsing fails, so the caller gets an empty string rather than an
		// exception.
		return "";
	}

}
