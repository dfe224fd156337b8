/*
 * Runs OCR on an image file through a COM automation object reached via the jcom bridge, so it
 * needs Windows with that component registered. The static ReleaseManager tracks the COM objects
 * each call creates.
 */
package com.evdavio.util;

import jp.ne.so_net.ga2.no_ji.jcom.IDispatch;
import jp.ne.so_net.ga2.no_ji.jcom.JComException;
import jp.ne.so_net.ga2.no_ji.jcom.ReleaseManager;

/**
 * <p>Title: OCR工具类</p>
 */
public class OCRUtil {
	private static ReleaseManager rm = new ReleaseManager();

	public static String getChineseSimpleTextFromPhoto(String path) throws JComException {
		System.out.println("fsafsafsdf");

		IDispatch obj = new IDispatch(rm, "MODI.Document");
        obj.method("Create",new Object[] {path});
		
		// Only the image at index 0 of the loaded document is recognized.
		IDispatch image = (IDispatch)obj.get("images",new Object[] { "0"});
		image.method("OCR",new Object[] { 0x804,new Boolean(true),new Boolean(true)});//进行ocr识别，0x804指定中文简体，0x404繁体
		IDispatch modiLayout = (IDispatch)image.get("Layout");//得到识别结果，图片分解为图、文、图、文字符等，类似ACROBAT
		
		return modiLayout.get("Text").toString();//输出所有识别结果
	}
	
	public static void main(String[] args) throws JComException {
		System.out.println(OCRUtil.getChineseSimpleTextFromPhoto(args[0]));
	}
}
