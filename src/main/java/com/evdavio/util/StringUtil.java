/*
 * Substring helpers that clamp indexes instead of throwing, an insert built on them, and an escape
 * that writes characters above 0xFF as a backslash, u and hex digits.
 */
package com.evdavio.util;

/**
 * <p>Title: 字符串工具类</p>
 */
public class StringUtil {
	public static String substring(String sourceString, int beginIndex, int endIndex) {
		if (sourceString == null) {
			return null;
		}
		if (sourceString.equals("")) {
			return "";
		} else {
			int strLength = sourceString.length();
			if (beginIndex < 0) {
				beginIndex = 0;
			}
			if (endIndex < 0) {
				endIndex = 0;
			}
			if (beginIndex > strLength) {
				beginIndex = strLength;
			}

			if (endIndex > strLength) {
				endIndex = strLength;
			}

			// Both indexes are clamped to 0..length and swapped if reversed, so ("hello", 4, 1)
			// gives "ell" and (s, -3, 99) gives all of s.
			if (beginIndex <= endIndex) {
				return sourceString.substring(beginIndex, endIndex);
			} else {
				return sourceString.substring(endIndex, beginIndex);
			}

		}
	}

	public static String substring(String sourceString, int endIndex) {
		if (sourceString == null) {
			return null;
		}
		if (sourceString.equals("")) {
			return "";
		}
		// Zero or negative length gives "", and a length past the end returns the whole string.
		if (endIndex <= 0) {
			return "";
		}
		int strLength = sourceString.length();
		if (strLength < endIndex) {
			return sourceString;
		} else {
			return sourceString.substring(0, endIndex);
		}
	}

	public static String insertString2String(String sourceString, int indexOfString, String String2Insert) {
		// ("abcd", 2, "X") gives "ab" + "X" + "cd". A negative index inserts at the front, and one
		// beyond the length appends at the end.
		return substring(sourceString, indexOfString) + String2Insert
				+ substring(sourceString, indexOfString, sourceString.length());
	}
	
	/**GBK字符转换为unicode码
	 * @param str GB2312字符（或GBK字符）
	 * @return 返回字符的unicode码
	 */
	public static String GBK2Unicode(String str)
	{
	StringBuffer result=new StringBuffer();
	for (int i=0;i<str.length();i++)
	{
		char chr1 = str.charAt(i);
		if(!isNeedConvert(chr1))
		{
			result.append(chr1);
		    continue;
		}
		// toHexString writes lowercase hex without padding, so char 0x4E2D becomes a backslash, u,
		// then 4e2d.
		result.append("\\u" + Integer.toHexString(chr1));
	}
	return result.toString();
	}

	/**判断字符是否超出单字节范围
	 * @param para char类型
	 * @return true表示需要转换为unicode码，否则不需要
	 */
	public static boolean isNeedConvert(char para)
	{
		// Masking keeps the low byte, so any char above 0xFF no longer equals its masked value.
		if(((para&0x00FF)!=para))
		{
		return true;
		}
		return false;
	}
}
