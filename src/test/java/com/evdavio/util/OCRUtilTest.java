/*
 * Draws black Chinese text on a white PNG, runs OCRUtil over it and expects the same characters
 * back. A second test expects a JComException when the photo file does not exist.
 */
package com.evdavio.util;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import jp.ne.so_net.ga2.no_ji.jcom.JComException;

public class OCRUtilTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void readsSimplifiedChineseFromAPhoto() throws Exception {
		BufferedImage image = new BufferedImage(560, 120, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, image.getWidth(), image.getHeight());
		g.setColor(Color.BLACK);
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g.setFont(new Font("WenQuanYi Zen Hei", Font.PLAIN, 64));
		g.drawString("中文识别测试", 40, 85);
		g.dispose();
		File photo = folder.newFile("photo.png");
		ImageIO.write(image, "png", photo);

		// Whitespace is stripped before comparing, so only the recognised characters must match,
		// not the spacing or line breaks in the OCR output.
		assertEquals("中文识别测试", OCRUtil.getChineseSimpleTextFromPhoto(photo.getPath()).replaceAll("\\s", ""));
	}

	@Test(expected = JComException.class)
	public void missingPhotoFails() throws Exception {
		// The file is never created, so the path points to nothing.
		OCRUtil.getChineseSimpleTextFromPhoto(new File(folder.getRoot(), "none.png").getPath());
	}
}
