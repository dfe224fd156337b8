/*
 * Builds SimpleDateFormat patterns of year, month and day joined by a caller-given separator. It
 * uses them to order two date strings and to format the current date or date-time in the default
 * time zone. A new formatter is created on each call.
 */
package com.evdavio.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * <p>Title: 日期时间工具类</p>
 */
public class TimeUtil {
	
	public static String[] sortDate(String date1,String date2,String regex){
		// Defaults to returning both dates re-formatted.
		return sortDate(date1,date2,regex,true);
	}
	
	/**
	 * 比较两个日期，从早到晚排序
	 * @param date1 日期1,格式yyyy{regex}MM{regex}dd
	 * @param date2 日期2，格式yyyy{regex}MM{regex}dd
	 * @param regex 日期分隔符
	 * @param isFormat	排序后是否按日期格式重新格式化返回，否则返回原字符串
	 * @return 排序后的两个日期数组
	 */
	public static String[] sortDate(String date1,String date2,String regex,boolean isFormat){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy" + regex + "MM" + regex + "dd");
		Date d1 = null;
		Date d2 = null;
		boolean flag = false;
		
		try {
			d1 = sdf.parse(date1);
		} catch (ParseException e) {
			e.printStackTrace();
			flag = true;
		}try {
			d2 = sdf.parse(date2);
		} catch (ParseException e) {
			e.printStackTrace();
			flag = true;
		}
		
		// If either string fails to parse, both are returned unchanged and in input order.
		if(flag){
			return new String[]{date1,date2};
		}
		
		String[] re  = null;
		// Equal dates keep input order. Re-formatting pads single-digit months and days to two
		// digits, and because parsing is lenient an out-of-range day rolls into the next month.
		if(d1.after(d2)){
			if(isFormat){
				re = new String[]{sdf.format(d2),sdf.format(d1)};
			}
			else{
				re = new String[]{date2,date1};
			}
		}
		else{
			if(isFormat){
				re = new String[]{sdf.format(d1),sdf.format(d2)};
			}
			else{
				re = new String[]{date1,date2};
			}
		}
		
		return re;
	}
	
	public static String getCurrentDate(){
		return getCurrentDate("-");
	}
	
	public static String getCurrentDate(String regex) {
		Date d = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy" + regex + "MM" + regex + "dd");

		return sdf.format(d);
	}
	
	public static String getCurrentDateTime(String dateRegex, String timeRegex) {
		Date d = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy" + dateRegex + "MM" + dateRegex + "dd HH"
				+ timeRegex + "mm" + timeRegex + "ss");
		
		return sdf.format(d);
	}
}
