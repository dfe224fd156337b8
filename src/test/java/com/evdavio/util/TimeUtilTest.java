/*
 * Checks that sortDate puts the earlier date first and that the current-date helpers use the
 * separators they are given.
 */
package com.evdavio.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.time.LocalDate;

import org.junit.Test;

public class TimeUtilTest {
	@Test
	public void sortDatePutsEarlierFirst() {
		// Ordering holds whatever the argument order, and each result is reformatted with a
		// two-digit month and day: 2024-3-1 becomes 2024-03-01.
		assertArrayEquals(new String[] {"2024-01-05", "2024-03-01"}, TimeUtil.sortDate("2024-3-1", "2024-1-5", "-"));
		assertArrayEquals(new String[] {"2024-01-05", "2024-03-01"}, TimeUtil.sortDate("2024-1-5", "2024-3-1", "-"));
		// With false, the dates come back sorted but in their original text.
		assertArrayEquals(new String[] {"2024/1/5", "2024/3/1"}, TimeUtil.sortDate("2024/3/1", "2024/1/5", "/", false));
		// An unparsable date leaves both values as given, in argument order.
		assertArrayEquals(new String[] {"坏日期", "2024-1-5"}, TimeUtil.sortDate("坏日期", "2024-1-5", "-"));
	}

	@Test
	public void currentDateAndTime() {
		String today = LocalDate.now().toString();
		assertEquals(today.replace('-', '/'), TimeUtil.getCurrentDate("/"));
		String dateTime = TimeUtil.getCurrentDateTime("-", ":");
		assertTrue(dateTime, dateTime.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
		assertTrue(dateTime.startsWith(today));
	}
}
