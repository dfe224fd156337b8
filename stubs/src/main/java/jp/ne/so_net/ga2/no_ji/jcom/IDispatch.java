/*
 * 替身：代替 JCom（Java-COM 桥）的 IDispatch，只扮演 OCRUtil 用到的 Microsoft Office Document Imaging：
 * "MODI.Document" 的 Create、images，图像的 OCR、Layout，版面的 Text。
 * 识别交给 Debian 的 tesseract（tesseract-ocr、tesseract-ocr-chi-sim）完成。
 */
package jp.ne.so_net.ga2.no_ji.jcom;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class IDispatch {
	/** 语言代码 0x804：中文简体，对应 tesseract 的 chi_sim */
	private static final int LANGUAGE_CHINESE_SIMPLE = 0x804;

	private final String type;
	private String path;
	private String text;

	/**
	 * rm is ignored here; JCom uses a ReleaseManager to release the COM objects it creates.
	 */
	public IDispatch(ReleaseManager rm, String progId) throws JComException {
		this(progId, null, null);
		if (!"MODI.Document".equals(progId)) {
			throw new JComException("不支持的程序标识 " + progId);
		}
	}

	private IDispatch(String type, String path, String text) {
		this.type = type;
		this.path = path;
		this.text = text;
	}

	public Object method(String name, Object[] args) throws JComException {
		if (type.equals("MODI.Document") && name.equals("Create")) {
			path = (String) args[0];
			if (!new File(path).isFile()) {
				throw new JComException("文件不存在 " + path);
			}
			return null;
		}
		if (type.equals("MODI.Image") && name.equals("OCR")) {
			// Any other language code throws here, while MODI's OCR accepts other languages.
			if (!Integer.valueOf(LANGUAGE_CHINESE_SIMPLE).equals(args[0])) {
				throw new JComException("不支持的语言代码 " + args[0]);
			}
			text = tesseract(path, "chi_sim");
			return null;
		}
		throw new JComException("不支持的方法 " + type + "." + name);
	}

	public Object get(String name) throws JComException {
		return get(name, new Object[0]);
	}

	public Object get(String name, Object[] args) throws JComException {
		if (type.equals("MODI.Document") && name.equals("images") && path != null && "0".equals(args[0])) {
			return new IDispatch("MODI.Image", path, null);
		}
		if (type.equals("MODI.Image") && name.equals("Layout") && text != null) {
			return new IDispatch("MODI.Layout", null, text);
		}
		if (type.equals("MODI.Layout") && name.equals("Text")) {
			return text;
		}
		throw new JComException("不支持的属性 " + type + "." + name);
	}

	private static String tesseract(String path, String language) throws JComException {
		try {
			Process process = new ProcessBuilder("tesseract", path, "stdout", "-l", language).start();
			String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
			String err = new String(process.getErrorStream().readAllBytes(), StandardCharsets.UTF_8);
			if (process.waitFor() != 0) {
				throw new JComException("tesseract 识别失败：" + err.trim());
			}
			return out;
		} catch (IOException | InterruptedException e) {
			throw new JComException("无法运行 tesseract：" + e.getMessage());
		}
	}
}
