package com.jalnedex.zzx.user.content;

import static org.junit.Assert.assertEquals;

import com.jalnedex.zzx.user.utils.TimeFormatUtil;

import java.util.Date;

import org.junit.Test;

/** How long ago a ring post was updated, as its lists show it. */
public class TimeFormatUtilTest {

	private static String ago(long millis) {
		return TimeFormatUtil.getInterval(new Date(System.currentTimeMillis() - millis));
	}

	@Test
	public void eachRangeHasItsUnit() {
		long minute = 60 * 1000L, hour = 60 * minute, day = 24 * hour;
		assertEquals("1秒前", ago(-5 * minute)); // a future time is clamped
		assertEquals("30秒前", ago(30 * 1000L + 200));
		assertEquals("44分钟前", ago(44 * minute + 1000));
		assertEquals("1小时前", ago(50 * minute)); // past the 45-minute cut, below a whole hour
		assertEquals("23小时前", ago(23 * hour + minute));
		assertEquals("昨天", ago(day + hour));
		assertEquals("29天前", ago(29 * day + hour));
		assertEquals("2年前", ago(800 * day));
	}
}
