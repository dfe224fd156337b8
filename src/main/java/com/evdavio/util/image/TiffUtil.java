/*
 * Converts between multi-page TIFF, JPEG and PDF using JAI codec classes, and uses iText's
 * TiffImage and PdfWriter for PDF output. The merge methods load every input with JAI's fileload
 * operator and encode one TIFF, with the first file as the base page and the others as extra
 * pages. The split methods decode each TIFF page by index and store it with the filestore
 * operator. Split file names use either a zero-padded counter or a timestamp plus page index.
 * Progress messages go to standard output.
 */
package com.evdavio.util.image;

import com.lowagie.text.Document;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.pdf.RandomAccessFileOrArray;
import com.lowagie.text.pdf.codec.TiffImage;
import com.sun.media.jai.codec.FileSeekableStream;
import com.sun.media.jai.codec.ImageCodec;
import com.sun.media.jai.codec.ImageDecoder;
import com.sun.media.jai.codec.ImageEncoder;
import com.sun.media.jai.codec.JPEGDecodeParam;
import com.sun.media.jai.codec.JPEGEncodeParam;
import com.sun.media.jai.codec.TIFFDecodeParam;
import com.sun.media.jai.codec.TIFFEncodeParam;

import java.awt.image.RenderedImage;
import java.awt.image.renderable.ParameterBlock;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import javax.media.jai.JAI;
import javax.media.jai.RenderedOp;

/** 
 * <p>Title: Tiff操作工具类</p>
 */
public class TiffUtil {
	/**将多个图片合并为一个多页TIFF文件*/
	public static void hebinFromJpg(String[] imagesname,String tiffname) throws IOException {
		try {
			// Entry 0 is loaded separately as the base page, so the list holds only the remaining
			// length-1 images; an empty array fails here with a negative capacity.
			ArrayList images = new ArrayList(imagesname.length-1);

			RenderedOp tiff = JAI.create("fileload",new File(imagesname[0]).getCanonicalPath());
			
			for (int ix = 1; ix < imagesname.length; ix++) {
				RenderedOp image = JAI.create("fileload",new File(imagesname[ix])
						.getCanonicalPath());
				images.add(image);
			}

			TIFFEncodeParam param = new TIFFEncodeParam();

			//保证父文件夹存在
			new File(tiffname).getAbsoluteFile().getParentFile().mkdirs();
			// The output file is created or truncated before encoding, so a failure while encoding
			// can leave a partial file.
			OutputStream out = new FileOutputStream(tiffname);
			
			ImageEncoder encoder = ImageCodec.createImageEncoder("TIFF",out, param);

			// Attached to the same param object handed to the encoder, before encode runs; these
			// pages follow the base page in array order.
			param.setExtraImages(images.iterator());

			try {
				// The finally block closes the stream even if encoding throws, but the loaded
				// images are disposed only after a successful write.
				encoder.encode(tiff);
			} finally {
				out.close();
			}
			tiff.dispose();
			for (int idx=0;idx<images.size();idx++) {
				((RenderedOp)images.get(idx)).dispose();
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
	
	/**将多个TIFF文件合并为一个多页TIFF文件*/
	public static void hebinFromTif(String[] imagesname,String tiffname) throws IOException {
		// Same steps as hebinFromJpg; only the documented input type differs.
		try {
			ArrayList images = new ArrayList(imagesname.length-1);

			RenderedOp tiff = JAI.create("fileload",new File(imagesname[0]).getCanonicalPath());
			
			for (int ix = 1; ix < imagesname.length; ix++) {
				RenderedOp image = JAI.create("fileload",new File(imagesname[ix])
						.getCanonicalPath());
				images.add(image);
			}

			TIFFEncodeParam param = new TIFFEncodeParam();

			//保证父文件夹存在
			new File(tiffname).getAbsoluteFile().getParentFile().mkdirs();
			OutputStream out = new FileOutputStream(tiffname);
			ImageEncoder encoder = ImageCodec.createImageEncoder("TIFF",out, param);

			param.setExtraImages(images.iterator());

			try {
				encoder.encode(tiff);
			} finally {
				out.close();
			}
			tiff.dispose();
			for (int idx=0;idx<images.size();idx++) {
				((RenderedOp)images.get(idx)).dispose();
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**将FAX图象文件分解重新保存为多个图象文件（不支持多页图象文件压缩方式，只支持单页图象文件压缩方式）
	  * @param path 源文件
	  * @param destFilePath  存放生成的结果文件的目录
	  * @param perfix 分解后文件前缀名字
	  * @param beginIndex 分解后文件命名的开始索引号
	  * @param buling 分解后文件命名的字符数目，不足补零
	  * @throws IOException
	  */
	public static String chaifen2Tiff(String path, String destFilePath,String perfix,int beginIndex, int buling) throws IOException {
        // FileSeekableStream gives the TIFF decoder random access, so pages can be decoded by
        // index.
        FileSeekableStream ss = new FileSeekableStream(path);

		TIFFDecodeParam decodeParam = null;
		TIFFEncodeParam encodeParam = new TIFFEncodeParam();
		ImageDecoder decoder = ImageCodec.createImageDecoder("tiff", ss, decodeParam);

		// A file with no pages skips the loop, and the method returns null.
		int count = decoder.getNumPages();

		encodeParam.setCompression(TIFFEncodeParam.COMPRESSION_GROUP4);
		encodeParam.setLittleEndian(false);

        new File(destFilePath).mkdirs();

		System.out.println("TIF " + path + " 由 " + count + " 个图片组成");

		String ret = null;
		for (int i = 0; i < count; i++) {
			RenderedImage page = decoder.decodeAsRenderedImage(i);
			// The counter width grows to the digit count of the page total: 12 pages with buling 1
			// raise the width to 2.
			if (Integer.valueOf(count).toString().length() > buling)
			{buling = Integer.valueOf(count).toString().length();}
			
			String pad = "";
			// Left-pads the page number with zeros to that width, so beginIndex 1 and width 2 give
			// 01 to 12; a number already wider gets no padding.
			for(int j=0;j<buling - Integer.valueOf(i+beginIndex).toString().length();j++){
				pad = "0" + pad ;
			}
			
			File f = new File(destFilePath + File.separator + perfix.trim() + pad + (i + beginIndex)+ ".tif");
			System.out.println("正在拆分 " + f.getCanonicalPath() + " ...");

			ParameterBlock pb = new ParameterBlock();

			pb.addSource(page);
			pb.add(f.toString());
			pb.add("TIFF");
			pb.add(decodeParam);

			// The block lists the source page, the target path, the format name and a codec
			// parameter; dispose then releases the op.
			RenderedOp r = JAI.create("filestore", pb);
			r.dispose();
			// Only the last page's file name, without its directory, is returned.
			ret = perfix.trim()+ pad + (i + beginIndex)+ ".tif";
		}

		ss.close();
		return ret;
	}

	/**将FAX图象文件分解重新保存为多个图象文件（不支持多页图象文件压缩方式，只支持单页图象文件压缩方式）
	  * @param path 源文件
	  * @param destFilePath  存放生成的结果文件的目录
	  * @param perfix 分解后文件前缀名字
	  * @param beginIndex 分解后文件命名的开始索引号
	  * @param buling 分解后文件命名的字符数目，不足补零
	  * @throws IOException
	  */
	public static String chaifen2Jpg(String path, String destFilePath,String perfix,int beginIndex, int buling) throws IOException {
        // Same counter naming as the five-argument chaifen2Tiff, but each page is stored as a JPEG
        // with default JPEGEncodeParam settings and a .jpg suffix.
        FileSeekableStream ss = new FileSeekableStream(path);

		TIFFDecodeParam decodeParam = null;
		TIFFEncodeParam encodeParam = new TIFFEncodeParam();
		ImageDecoder decoder = ImageCodec.createImageDecoder("tiff", ss, decodeParam);
		JPEGEncodeParam jpegParam = new JPEGEncodeParam();

		int count = decoder.getNumPages();

		encodeParam.setCompression(TIFFEncodeParam.COMPRESSION_GROUP4);
		encodeParam.setLittleEndian(false);

        new File(destFilePath).mkdirs();

		System.out.println("TIF " + path + " 由 " + count + " 个图片组成");

		String ret = null;
		for (int i = 0; i < count; i++) {
			RenderedImage page = decoder.decodeAsRenderedImage(i);
			if (Integer.valueOf(count).toString().length() > buling)
			{buling = Integer.valueOf(count).toString().length();}
			String pad = "";
			for(int j=0;j<buling - Integer.valueOf(i+beginIndex).toString().length();j++){
				pad = "0" + pad ;
			}
			File f = new File(destFilePath + File.separator + perfix.trim() + pad + (i + beginIndex)+ ".jpg");
			
			System.out.println("正在拆分 " + f.getCanonicalPath() + " ...");

			ParameterBlock pb = new ParameterBlock();
			pb.addSource(page);
			pb.add(f.toString());
			pb.add("JPEG");
			pb.add(jpegParam);

			RenderedOp r = JAI.create("filestore", pb);
			r.dispose();
			ret = perfix.trim()+ pad + (i + beginIndex)+ ".jpg";
		}
		ss.close();
		return ret;
	}
	
	/**将FAX图象文件分解重新保存为多个图象文件（不支持多页图象文件压缩方式，只支持单页图象文件压缩方式）
	  * @param path 源文件
	  * @param destFilePath  存放生成的结果文件的目录
	  * @throws IOException
	  */
	public static String[] chaifen2Tiff(String path, String destFilePath) throws IOException {
        FileSeekableStream ss = new FileSeekableStream(path);

		TIFFDecodeParam decodeParam = null;
		TIFFEncodeParam encodeParam = new TIFFEncodeParam();
		ImageDecoder decoder = ImageCodec.createImageDecoder("tiff", ss, decodeParam);

		int count = decoder.getNumPages();

		encodeParam.setCompression(TIFFEncodeParam.COMPRESSION_GROUP4);
		encodeParam.setLittleEndian(false);

        new File(destFilePath).mkdirs();

		System.out.println("TIF " + path + " 由 " + count + " 个图片组成");

		// One full path per page; a file with no pages gives an empty array.
		String[] ret = new String[count];
		for (int i = 0; i < count; i++) {
			RenderedImage page = decoder.decodeAsRenderedImage(i);
			// The current millisecond time is read for each page and the page index is appended as
			// text, so time 1000 and page 12 give 100012.
			String fileName = Long.toString(System.currentTimeMillis()) + i;
			File f = new File(destFilePath  + File.separator + fileName + ".tif");
			
			System.out.println("正在拆分 " + f.getCanonicalPath() + " ...");

			ParameterBlock pb = new ParameterBlock();

			pb.addSource(page);
			pb.add(f.toString());
			pb.add("TIFF");
			pb.add(decodeParam);

			RenderedOp r = JAI.create("filestore", pb);
			r.dispose();
			ret[i] = destFilePath  + File.separator +fileName + ".tif";
		}
		ss.close();
		return ret;
	}

	/**
	 * Same timestamp naming and full-path result as the two-argument chaifen2Tiff, but pages are
	 * written as JPEG.
	 */
	public static String[] chaifen2Jpg(String path, String destFilePath) throws IOException {
        FileSeekableStream ss = new FileSeekableStream(path);

		TIFFDecodeParam decodeParam = null;
		TIFFEncodeParam encodeParam = new TIFFEncodeParam();
		ImageDecoder decoder = ImageCodec.createImageDecoder("tiff", ss, decodeParam);
		JPEGEncodeParam jpegParam = new JPEGEncodeParam();

		int count = decoder.getNumPages();

		encodeParam.setCompression(TIFFEncodeParam.COMPRESSION_GROUP4);
		encodeParam.setLittleEndian(false);

        new File(destFilePath).mkdirs();

		System.out.println("TIF " + path + " 由 " + count + " 个图片组成");

		String[] ret = new String[count];
		for (int i = 0; i < count; i++) {
			RenderedImage page = decoder.decodeAsRenderedImage(i);
			String fileName = Long.toString(System.currentTimeMillis()) + i;
			File f = new File(destFilePath  + File.separator + fileName + ".jpg");
			System.out.println("正在拆分 " + f.getCanonicalPath() + " ...");

			ParameterBlock pb = new ParameterBlock();
			pb.addSource(page);
			pb.add(f.toString());
			pb.add("JPEG");
			pb.add(jpegParam);

			RenderedOp r = JAI.create("filestore", pb);
			r.dispose();
			ret[i] = destFilePath  + File.separator +fileName + ".jpg";
		}
		ss.close();
		return ret;
	}
	
	/**
	 * Decodes one JPEG and re-encodes it as a Deflate-compressed TIFF. Both streams are opened
	 * before the try, and the finally block closes the output first, then the input.
	 */
	public static void convertJpgToTiff(String srcFile, String resFile)
			throws IOException {
		System.out.println("正在把 " + srcFile + " 文件转换成 " + resFile);
		InputStream fis = new FileInputStream(srcFile);
		OutputStream fos = new FileOutputStream(resFile);

		TIFFEncodeParam encodeParam = new TIFFEncodeParam();
		encodeParam.setCompression(TIFFEncodeParam.COMPRESSION_DEFLATE);

		JPEGDecodeParam decodeParam = new JPEGDecodeParam();

		try {
			ImageDecoder decoder = ImageCodec.createImageDecoder("JPEG", fis,
					decodeParam);

			RenderedImage image = decoder.decodeAsRenderedImage();

			ImageEncoder encoder = ImageCodec.createImageEncoder("TIFF", fos,
					encodeParam);

			encoder.encode(image);
		} finally {
			fos.close();
			fis.close();
		}
	}

	/**
	 * The no-argument decodeAsRenderedImage reads page 0, so only the first TIFF page becomes the
	 * JPEG, written with default encoder settings.
	 */
	public static void convertTiffToJpg(String srcFile, String resFile)
			throws IOException {
		System.out.println("正在把 " + srcFile + " 文件转换成 " + resFile);
		InputStream fis = new FileInputStream(srcFile);
		OutputStream fos = new FileOutputStream(resFile);

		JPEGEncodeParam encodeParam = new JPEGEncodeParam();

		TIFFDecodeParam decodeParam = new TIFFDecodeParam();
		// Leaves JPEG-compressed YCbCr TIFF data unconverted instead of turning it into RGB.
		decodeParam.setJPEGDecompressYCbCrToRGB(false);

		try {
			ImageDecoder decoder = ImageCodec.createImageDecoder("TIFF", fis,
					decodeParam);

			RenderedImage image = decoder.decodeAsRenderedImage();

			ImageEncoder encoder = ImageCodec.createImageEncoder("JPEG", fos,
					encodeParam);

			encoder.encode(image);
		} finally {
			fos.close();
			fis.close();
		}
	}
	
	/**
	 * Opens the file only to ask the decoder for its page count, then closes the stream.
	 */
	public static int getPageNumberOfTiff(String path) throws IOException {
        FileSeekableStream ss = new FileSeekableStream(path);

		ImageDecoder decoder = ImageCodec.createImageDecoder("tiff", ss, null);

		int count = decoder.getNumPages();
		ss.close();
		return count;
	}
	
	public static void convertTiffToPdf(String sourceFile, String destFile) {
		// Margins are zero, and each image's size is set before newPage, so every PDF page matches
		// its image.
		Document document = new Document(PageSize.LETTER, 0, 0, 0, 0);
		try {
			PdfWriter writer = PdfWriter
					.getInstance(document, new FileOutputStream(destFile));
			document.open();

			PdfContentByte cb = writer.getDirectContent();
			RandomAccessFileOrArray ra = null;
			int comps = 0;
			int pages = 0;
			try {
				ra = new RandomAccessFileOrArray(sourceFile);
				// If the TIFF cannot be opened or counted, comps stays 0 and no page is added.
				comps = TiffImage.getNumberOfPages(ra);
			} catch (Throwable e) {
				System.out.println("Exception in " + sourceFile + " "
						+ e.getMessage());
			}
			// TiffImage numbers pages from 1; a page that fails to decode is printed and skipped
			// while the rest continue.
			for (int c = 1; c <= comps; ++c) {
				try {
					Image img = TiffImage.getTiffImage(ra, c);
					if (img != null) {
						document.setPageSize(new Rectangle(img.getScaledWidth(), img.getScaledHeight()));
						// Placing the image at 0,0 on a page sized to its scaled width and height
						// fills the page exactly.
						img.setAbsolutePosition(0, 0);
						document.newPage();
						cb.addImage(img);
						++pages;
					}
				} catch (Throwable e) {
					System.out.println("Exception " + sourceFile + " page " + c
							+ " " + e.getMessage());
				}
			}
			ra.close();
			document.close();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
}
