/*
 * 替身：代替 JAI 的 com.sun.media.jai.codec.ImageCodec，按格式名（"tiff"、"TIFF"、"JPEG"）
 * 取 JDK 的 javax.imageio 读写器。
 */
package com.sun.media.jai.codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.MemoryCacheImageInputStream;

public class ImageCodec {
	/**
	 * param is ignored here, while JAI hands it to the decoder.
	 */
	public static ImageDecoder createImageDecoder(String name, InputStream in, Object param) throws IOException {
		Iterator<ImageReader> readers = ImageIO.getImageReadersByFormatName(name);
		if (!readers.hasNext()) {
			throw new IOException("不支持的格式 " + name);
		}
		ImageReader reader = readers.next();
		// 缓存在内存中：调用者关闭 in 即释放全部文件句柄，不另开临时缓存文件
		reader.setInput(new MemoryCacheImageInputStream(in));
		return new ImageDecoder(reader);
	}

	public static ImageEncoder createImageEncoder(String name, OutputStream out, Object param) {
		return new ImageEncoder(name, out, param);
	}
}
