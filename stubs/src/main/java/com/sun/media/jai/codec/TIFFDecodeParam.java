/*
 * 替身：代替 JAI 的 com.sun.media.jai.codec.TIFFDecodeParam。
 */
package com.sun.media.jai.codec;

public class TIFFDecodeParam {
	/** javax.imageio 的 TIFF 读取器自行把 YCbCr 换算为 RGB，此设置不起作用 */
	public void setJPEGDecompressYCbCrToRGB(boolean jpegDecompressYCbCrToRGB) {
	}
}
