/*
 * 替身：代替 JAI 的 com.sun.media.jai.codec.FileSeekableStream，一个读文件的输入流。
 */
package com.sun.media.jai.codec;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Only a FileInputStream here, without the seek support of JAI's SeekableStream.
 */
public class FileSeekableStream extends FileInputStream {
	public FileSeekableStream(String path) throws IOException {
		super(path);
	}
}
