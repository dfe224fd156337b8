/*
 * Pins PinYinUtil's output format: space-separated syllables, tone numbers only on request, and
 * alternative readings joined with a bar.
 */
package com.evdavio.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PinYinUtilTest {
	@Test
	public void pinYinWithAndWithoutTone() {
		assertEquals("bei jing abc", PinYinUtil.getPinYin("北京abc", false));
		assertEquals("bei3 jing1 abc", PinYinUtil.getPinYin("北京abc", true));
	}

	@Test
	public void severalReadingsAreJoinedWithBar() {
		assertEquals("zhong|chong", PinYinUtil.getPinYin("重", false));
		assertEquals("b j", PinYinUtil.getPinYinHeadChar("北京"));
		// In head-char mode a Latin run gives only its first letter, so abc becomes a.
		assertEquals("b j a", PinYinUtil.getPinYinHeadChar("北京abc"));
		assertEquals("zhong|chong a", PinYinUtil.getPinYin("重a", false));
		assertEquals("z|c q", PinYinUtil.getPinYinHeadChar("重庆"));
	}
}
