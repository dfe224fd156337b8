/*
 * Converts file contents to and from Base64 with the JDK's MIME encoder and decoder. The
 * path-based methods catch IOExceptions and only print them. The stream-based pair lets
 * IOExceptions reach the caller and leaves both streams open, so the caller must close them.
 */
package com.evdavio.util;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

import java.util.Base64;

/**
 * BASE64加密解密
 */
public class BaseEncoding {
	
	
    /**
     * BASE64加密
     * @param filePath 要加密的文件路径
     * @return 加密后的字符串
     */
	public static String encode(String filePath){
		FileInputStream fileForInput = null;
		byte[] bytes = null;
		try {
			fileForInput = new FileInputStream(filePath);
			bytes = new byte[fileForInput.available()];
			fileForInput.read(bytes);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fileForInput != null) {
				try {
					fileForInput.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// The MIME encoder wraps output into CRLF-separated lines of at most 76 characters, so a
		// 100-byte file gives 136 Base64 characters split as 76 and 60.
		return Base64.getMimeEncoder().encodeToString(bytes);
	}
	
	/**
	 * BASE64加密
	 * @param fileInputStream 文件输入流
	 * @param fileOutputStream	加密后的文件输出流
	 * @throws IOException
	 */
	public static void encode(FileInputStream fileInputStream, FileOutputStream fileOutputStream) throws IOException{
		// readAllBytes loads the whole input into memory before encoding, so memory use grows with
		// file size.
		fileOutputStream.write(Base64.getMimeEncoder().encode(fileInputStream.readAllBytes()));
	}

	/**
	 * BASE64解密
	 * @param source 被解密的字符串
	 * @param filePath 解密后的保存路径
	 */
	public static void decode(String source, String filePath){
		RandomAccessFile inOut = null;
		try {
			// trim drops surrounding whitespace, and the MIME decoder skips line breaks and other
			// characters outside the Base64 alphabet inside the text.
			byte[] result = Base64.getMimeDecoder().decode(source.trim());
			// Mode "rw" creates the file if it is absent and otherwise overwrites it from offset
			// 0.
			inOut = new RandomAccessFile(filePath, "rw");
			inOut.write(result);
			inOut.setLength(result.length);//截去原文件中多出的内容
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (inOut != null)
				try {
					inOut.close();
				} catch (IOException e) {
					e.printStackTrace();
				}

		}
	}
	
	/**
	 * BASE64解密
	 * @param fileInputStream 文件输入流
	 * @param fileOutputStream	解密后的文件输出流
	 * @throws IOException IO输入输出异常
	 */
	public static void decode(FileInputStream fileInputStream, FileOutputStream fileOutputStream) throws IOException{
		fileOutputStream.write(Base64.getMimeDecoder().decode(fileInputStream.readAllBytes()));
	}
}
