/*
 * Round-trips the same bytes through BaseEncoding twice. The first pass uses the path methods: a
 * file is encoded to a String, then that String is decoded into a file. The second pass uses the
 * stream methods: one stream is encoded into a file, then that file is decoded into another. Both
 * results must equal the input.
 */
package com.evdavio.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BaseEncodingTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void encodeThenDecodeGivesTheSameBytes() throws Exception {
		// Repeating mixed Chinese and ASCII text gives a multi-byte UTF-8 input long enough for
		// the encoded text to contain the newline asserted below.
		byte[] bytes = "中文内容与 ASCII text，超过五十七个字节的一行会在编码后分成多行。".repeat(3).getBytes(StandardCharsets.UTF_8);
		File source = folder.newFile("source.bin");
		Files.write(source.toPath(), bytes);

		String text = BaseEncoding.encode(source.getPath());
		assertTrue(text.contains("\n"));
		File decoded = new File(folder.getRoot(), "decoded.bin");
		// With ten extra bytes already there, the equality check passes only if decoding leaves
		// nothing of the old, longer content behind.
		Files.write(decoded.toPath(), new byte[bytes.length + 10]);// 解密到更长的已有文件
		BaseEncoding.decode(text, decoded.getPath());
		assertArrayEquals(bytes, Files.readAllBytes(decoded.toPath()));

		File encodedFile = folder.newFile("encoded.txt");
		try (FileInputStream in = new FileInputStream(source); FileOutputStream out = new FileOutputStream(encodedFile)) {
			BaseEncoding.encode(in, out);
		}
		File streamDecoded = folder.newFile("stream.bin");
		try (FileInputStream in = new FileInputStream(encodedFile); FileOutputStream out = new FileOutputStream(streamDecoded)) {
			BaseEncoding.decode(in, out);
		}
		assertArrayEquals(bytes, Files.readAllBytes(streamDecoded.toPath()));
	}
}
