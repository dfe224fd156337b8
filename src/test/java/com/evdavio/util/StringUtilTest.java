/*
 * Pins the edge cases of StringUtil's substring, insertion and Unicode escaping.
 */
package com.evdavio.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class StringUtilTest {
	@Test
	public void substringClampsAndSwapsIndexes() {
		assertEquals("bcd", StringUtil.substring("abcdef", 1, 4));
		// Out-of-range indexes are clamped to 0 and to the length instead of throwing.
		assertEquals("abcdef", StringUtil.substring("abcdef", -3, 99));
		assertEquals("bcd", StringUtil.substring("abcdef", 4, 1));
		assertNull(StringUtil.substring(null, 0, 1));
		assertEquals("", StringUtil.substring("", 0, 1));
	}

	@Test
	public void substringToEnd() {
		// The single index is the count of leading characters kept: 2 gives ab, and 5 is clamped
		// to the whole string.
		assertEquals("", StringUtil.substring("abc", 0));
		assertEquals("abc", StringUtil.substring("abc", 5));
		assertEquals("ab", StringUtil.substring("abc", 2));
		assertNull(StringUtil.substring(null, 2));
	}

	@Test
	public void insertAndUnicode() {
		assertEquals("ab-cd", StringUtil.insertString2String("abcd", 2, "-"));
		assertEquals("a\\u4e2db", StringUtil.GBK2Unicode("a中b"));
	}
}
