/*
 * 替身：代替 Java Advanced Imaging 的 javax.media.jai.RenderedOp，即 JAI.create 得到的图像。
 */
package javax.media.jai;

import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;

/**
 * A BufferedImage, unlike JAI's.
 */
public class RenderedOp extends BufferedImage {
	RenderedOp(RenderedImage image) {
		super(image.getColorModel(), image instanceof BufferedImage ? ((BufferedImage) image).getRaster() : image.copyData(null),
				image.getColorModel().isAlphaPremultiplied(), null);
	}

	/** 释放图像占用的资源 */
	public void dispose() {
		flush();
	}
}
