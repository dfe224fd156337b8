/*
 * 替身：代替 JAI 的 com.sun.media.jai.codec.ImageEncoder，由 javax.imageio 的写入器写图。
 * TIFF 时按 TIFFEncodeParam 取压缩方式、字节序，并把其附加图像写成同一文件的后续页。
 */
package com.sun.media.jai.codec;

import java.awt.image.RenderedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageOutputStream;

public class ImageEncoder {
	private final String name;
	private final OutputStream out;
	private final Object param;

	ImageEncoder(String name, OutputStream out, Object param) {
		this.name = name;
		this.out = out;
		this.param = param;
	}

	public void encode(RenderedImage image) throws IOException {
		Iterator<ImageWriter> writers = ImageIO.getImageWritersByFormatName(name);
		if (!writers.hasNext()) {
			throw new IOException("不支持的格式 " + name);
		}
		ImageWriter writer = writers.next();
		ImageWriteParam writeParam = writer.getDefaultWriteParam();
		ImageOutputStream ios = ImageIO.createImageOutputStream(out);
		IIOMetadata streamMetadata = null;
		List<RenderedImage> pages = new ArrayList<>();
		pages.add(image);
		// Any other param, such as a JPEGEncodeParam, is ignored here, while JAI applies its
		// settings.
		if (param instanceof TIFFEncodeParam) {
			TIFFEncodeParam tiffParam = (TIFFEncodeParam) param;
			// Only Group 4 and Deflate are mapped; any other compression value keeps the ImageIO
			// default, unlike JAI, which honours it.
			if (tiffParam.compression == TIFFEncodeParam.COMPRESSION_GROUP4
					|| tiffParam.compression == TIFFEncodeParam.COMPRESSION_DEFLATE) {
				writeParam.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
				writeParam.setCompressionType(tiffParam.compression == TIFFEncodeParam.COMPRESSION_GROUP4 ? "CCITT T.6" : "Deflate");
			}
			// 字节序由 TIFF 流元数据决定
			IIOMetadataNode byteOrder = new IIOMetadataNode("ByteOrder");
			byteOrder.setAttribute("value", tiffParam.littleEndian ? "LITTLE_ENDIAN" : "BIG_ENDIAN");
			IIOMetadataNode tree = new IIOMetadataNode("javax_imageio_tiff_stream_1.0");
			tree.appendChild(byteOrder);
			streamMetadata = writer.getDefaultStreamMetadata(writeParam);
			streamMetadata.setFromTree("javax_imageio_tiff_stream_1.0", tree);
			while (tiffParam.extraImages != null && tiffParam.extraImages.hasNext()) {
				pages.add((RenderedImage) tiffParam.extraImages.next());
			}
		}
		writer.setOutput(ios);
		try {
			if (pages.size() == 1) {
				writer.write(streamMetadata, new IIOImage(image, null, null), writeParam);
			} else {
				writer.prepareWriteSequence(streamMetadata);
				for (RenderedImage page : pages) {
					writer.writeToSequence(new IIOImage(page, null, null), writeParam);
				}
				writer.endWriteSequence();
			}
		} finally {
			writer.dispose();
			ios.close();
		}
	}
}
