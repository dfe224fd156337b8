/*
 * Builds small solid-colour JPEG or TIFF pages in a temporary folder and checks TiffUtil's merge,
 * split and convert methods by page count and page size. Each page's size encodes its index, so
 * assertPageSizes can tell which source page ended up where. Two tests count the entries in
 * /proc/self/fd around a call to check that no file is left open, which ties them to Linux.
 */
package com.evdavio.util.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.lowagie.text.pdf.PdfReader;

public class TiffUtilTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** 第 i 页宽 20+10i、高 10+i，颜色各不相同 */
	private String[] pages(int count, String format) throws IOException {
		String[] names = new String[count];
		for (int i = 0; i < count; i++) {
			// Page 2, for example, is 40 by 12 pixels.
			BufferedImage image = new BufferedImage(20 + 10 * i, 10 + i, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = image.createGraphics();
			g.setColor(new Color(20 * i, 255 - 20 * i, 100));
			g.fillRect(0, 0, image.getWidth(), image.getHeight());
			g.dispose();
			// Names depend only on index and format, so a later call with the same format
			// overwrites the earlier files.
			names[i] = new File(folder.getRoot(), "page" + i + "." + format).getPath();
			ImageIO.write(image, format, new File(names[i]));
		}
		return names;
	}

	/**
	 * The test never creates the merged folder itself, so the merge must succeed without it.
	 */
	private String tiff(int count) throws IOException {
		String tiffname = folder.getRoot() + "/merged/" + count + ".tif";
		TiffUtil.hebinFromJpg(pages(count, "jpg"), tiffname);
		return tiffname;
	}

	/**
	 * Each vararg is the expected source index of that page, not a size: index 1 means 30 by 11.
	 */
	private static void assertPageSizes(String path, int... pages) throws IOException {
		try (ImageInputStream in = ImageIO.createImageInputStream(new File(path))) {
			ImageReader reader = ImageIO.getImageReaders(in).next();
			reader.setInput(in);
			assertEquals(pages.length, reader.getNumImages(true));
			for (int i = 0; i < pages.length; i++) {
				assertEquals(20 + 10 * pages[i], reader.getWidth(i));
				assertEquals(10 + pages[i], reader.getHeight(i));
			}
		}
	}

	@Test
	public void hebinGivesOnePagePerInputInOrder() throws IOException {
		String fromJpg = tiff(3);
		// Counting open descriptors around the call shows that reading the page count closes the
		// file.
		int open = new File("/proc/self/fd").list().length;
		assertEquals(3, TiffUtil.getPageNumberOfTiff(fromJpg));
		assertEquals(open, new File("/proc/self/fd").list().length);
		assertPageSizes(fromJpg, 0, 1, 2);

		String fromTif = folder.getRoot() + "/merged/fromTif.tif";
		TiffUtil.hebinFromTif(pages(2, "tif"), fromTif);
		assertPageSizes(fromTif, 0, 1);
	}

	@Test
	public void hebinTakesABareNameAndReportsFailure() throws IOException {
		String[] jpgs = pages(2, "jpg");
		// A bare file name resolves against the working directory, and finally removes it even
		// when an assertion fails.
		File bare = new File("hebin-test.tif");
		try {
			TiffUtil.hebinFromJpg(jpgs, bare.getName());
			assertEquals(2, TiffUtil.getPageNumberOfTiff(bare.getName()));
		} finally {
			bare.delete();
		}
		// The second input does not exist, so both merge methods must report it with an
		// IOException.
		String[] missing = {jpgs[0], folder.getRoot() + "/none.tif"};
		assertThrows(IOException.class, () -> TiffUtil.hebinFromJpg(missing, folder.getRoot() + "/m.tif"));
		assertThrows(IOException.class, () -> TiffUtil.hebinFromTif(missing, folder.getRoot() + "/m.tif"));
	}

	@Test
	public void chaifenNamedPadsIndexes() throws IOException {
		String dest = folder.getRoot() + "/split";
		// Pages are numbered from 1 and padded to three digits. The spaces around p are dropped,
		// and the return value is the last file's name.
		assertEquals("p003.tif", TiffUtil.chaifen2Tiff(tiff(3), dest, " p ", 1, 3));
		assertPageSizes(dest + "/p001.tif", 0);
		assertPageSizes(dest + "/p003.tif", 2);

		// 页数的位数多于 buling 时，补零的位数随之增加
		assertEquals("q09.jpg", TiffUtil.chaifen2Jpg(tiff(10), dest, "q", 0, 1));
		assertPageSizes(dest + "/q00.jpg", 0);
		assertPageSizes(dest + "/q09.jpg", 9);
	}

	@Test
	public void chaifenGivesOneDistinctFilePerPage() throws IOException {
		String tiff = tiff(10);
		for (String[] files : Arrays.asList(TiffUtil.chaifen2Tiff(tiff, folder.getRoot() + "/t"),
				TiffUtil.chaifen2Jpg(tiff, folder.getRoot() + "/j"))) {
			// A set built from the paths must still hold ten entries, so no two pages share a file
			// name.
			assertEquals(10, new HashSet<>(Arrays.asList(files)).size());
			for (int i = 0; i < 10; i++) {
				assertPageSizes(files[i], i);
			}
		}
	}

	@Test
	public void convertKeepsTheSize() throws IOException {
		// The second page is 30 by 11, hence index 1 in the size checks.
		String jpg = pages(2, "jpg")[1];
		String tif = folder.getRoot() + "/one.tif";
		TiffUtil.convertJpgToTiff(jpg, tif);
		assertPageSizes(tif, 1);
		String back = folder.getRoot() + "/back.jpg";
		TiffUtil.convertTiffToJpg(tif, back);
		assertPageSizes(back, 1);

		// 源文件读不出图时抛出异常，两个文件流都已关闭
		File notImage = folder.newFile("not-image.jpg");
		int open = new File("/proc/self/fd").list().length;
		assertThrows(IOException.class, () -> TiffUtil.convertJpgToTiff(notImage.getPath(), tif));
		assertThrows(IOException.class, () -> TiffUtil.convertTiffToJpg(notImage.getPath(), back));
		assertEquals(open, new File("/proc/self/fd").list().length);
	}

	@Test
	public void convertTiffToPdfGivesAPagePerTiffPage() throws IOException {
		String pdf = folder.getRoot() + "/out.pdf";
		TiffUtil.convertTiffToPdf(tiff(3), pdf);
		PdfReader reader = new PdfReader(pdf);
		assertEquals(3, reader.getNumberOfPages());
		for (int i = 0; i < 3; i++) {
			// PdfReader numbers pages from 1, and each page size in points must match the image's
			// pixel size within half a point.
			assertEquals(20 + 10 * i, reader.getPageSize(i + 1).getWidth(), 0.5);
			assertEquals(10 + i, reader.getPageSize(i + 1).getHeight(), 0.5);
		}
		reader.close();
	}
}
