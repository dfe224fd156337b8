/*
 * 替身：代替 Java Advanced Imaging 的 javax.media.jai.JAI（其 jar 无处可得）。
 * 只有 TiffUtil 调用的 "fileload" 与 "filestore" 两个操作，交给 JDK 的 javax.imageio 完成。
 */
package javax.media.jai;

import com.sun.media.jai.codec.ImageCodec;

import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.ParameterBlock;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

public class JAI {
	/**
	 * "fileload"：参数为文件路径，读入其第一页；
	 * "filestore"：参数块的源图像写入参数0所指文件，参数1为格式（"TIFF"、"JPEG"），参数2为编码参数
	 */
	public static RenderedOp create(String opName, Object param) throws IOException {
		if ("fileload".equals(opName)) {
			// The image is read at once here, whereas JAI's fileload gives a RenderedOp that is
			// evaluated lazily.
			BufferedImage image = ImageIO.read(new File((String) param));
			if (image == null) {
				throw new IOException("无法读取图像 " + param);
			}
			return new RenderedOp(image);
		}
		if ("filestore".equals(opName)) {
			ParameterBlock pb = (ParameterBlock) param;
			RenderedImage image = pb.getRenderedSource(0);
			try (OutputStream out = new FileOutputStream((String) pb.getObjectParameter(0))) {
				ImageCodec.createImageEncoder((String) pb.getObjectParameter(1), out, pb.getObjectParameter(2)).encode(image);
			}
			return new RenderedOp(image);
		}
		throw new IllegalArgumentException("不支持的操作 " + opName);
	}
}
