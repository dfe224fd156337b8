/*
 * 替身：代替 JAI 的 com.sun.media.jai.codec.TIFFEncodeParam，TIFF 的编码参数，由 ImageEncoder 读取。
 */
package com.sun.media.jai.codec;

import java.util.Iterator;

public class TIFFEncodeParam {
	/** TIFF 压缩标签值：CCITT T.6（Group 4 传真） */
	public static final int COMPRESSION_GROUP4 = 4;
	/** TIFF 压缩标签值：Deflate */
	public static final int COMPRESSION_DEFLATE = 32946;

	int compression;
	boolean littleEndian;
	Iterator<?> extraImages;

	public void setCompression(int compression) {
		this.compression = compression;
	}

	public void setLittleEndian(boolean littleEndian) {
		this.littleEndian = littleEndian;
	}

	/** 这些图像作为同一 TIFF 文件的后续页写出 */
	public void setExtraImages(Iterator<?> extraImages) {
		this.extraImages = extraImages;
	}
}
