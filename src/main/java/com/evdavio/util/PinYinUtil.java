/*
 * Converts Chinese text to lowercase Hanyu Pinyin through pinyin4j, writing ü as v and tones
 * optionally as digits. getPinYin turns each Chinese character into a space-separated group,
 * joining several readings with |, and copies other characters. getPinYinHeadChar reruns it
 * without tones and keeps the first letter of each reading.
 */
package com.evdavio.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * <p>Title: 转拼音工具类</p>
 */
public class PinYinUtil {
	
	/**
	 * 获取汉字串拼音，英文字符不变
	 * @param src 汉字串
	 * @param hasTone 是否有声调
	 * @return 汉语拼音
	 */
    public static String getPinYin(String src, boolean hasTone) {
        char[] srcChars = src.toCharArray();

        String[] pinyinArray = new String[srcChars.length];
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        if (hasTone) {
        	format.setToneType(HanyuPinyinToneType.WITH_TONE_NUMBER);
		}
        else{
        	format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        }
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        StringBuffer sb = new StringBuffer();
        int length = srcChars.length;
        try {
			for ( int i = 0; i < length; i++) {
				// Only characters in U+4E00 to U+9FA5 are looked up; everything else, including
				// Chinese punctuation, is copied unchanged by the else branch.
				if (Character.toString(srcChars[i]).matches("[\\u4E00-\\u9FA5]+")) {
					pinyinArray = PinyinHelper
					.toHanyuPinyinStringArray(srcChars[i], format);
					// A character with readings r1 and r2 becomes " r1|r2 " with a trailing space,
					// so the text that follows is already separated.
					if (pinyinArray.length > 1) {
						sb.append(" " + pinyinArray[0] + "|");
						for (int k = 1; k < pinyinArray.length; k++) {
							sb.append(pinyinArray[k]
									+ (k == pinyinArray.length - 1 ? "" : "|"));
						}
						sb.append(" ");
					} else {
						sb.append(" " + pinyinArray[0]);
					}
				} else {
					//紧跟在单音字拼音后的字母、数字以空格隔开
					if (i > 0 && Character.isLetterOrDigit(srcChars[i]) && !sb.toString().endsWith(" ")
							&& Character.toString(srcChars[i - 1]).matches("[\\u4E00-\\u9FA5]+")) {
						sb.append(" ");
					}
					sb.append(Character.toString(srcChars[i]));
				}
			}
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			e.printStackTrace();
		}
        // trim removes the leading space of the first group and any trailing space.
        return sb.toString().trim();
    }
    
    /**
     * 获取汉字串拼音首字母，英文字符不变
     * @param str 汉字串
     * @return  汉语拼音首字母
     */
    public static String getPinYinHeadChar(String str) {
    	String wholeString = getPinYin(str,false);
    	String[] chars = wholeString.split("\\s+");
    	StringBuffer ret = new StringBuffer();
    	
    	for(int i=0;i<chars.length;i++){
    		// A group "r1|r2" yields "x|y" from its first letters, and a non-Chinese run such as
    		// "abc" keeps only "a".
    		String[] pys = chars[i].split("\\|");
    		for(int j=0;j<pys.length;j++){
    			ret.append(pys[j].length()>0?pys[j].charAt(0) + "|":"");
    		}
    		if(pys.length > 0 && ret.length() > 0){
    			// Removes the | appended after the group's last reading.
    			ret.delete(ret.length()-1,ret.length());
    		}
    		ret.append(" ");
    	}
    	
    	return ret.toString().trim();
    }
}
