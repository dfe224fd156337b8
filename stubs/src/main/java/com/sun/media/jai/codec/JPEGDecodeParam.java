/*
 * 替身：代替 JAI 的 com.sun.media.jai.codec.JPEGDecodeParam；JPEG 按 javax.imageio 的默认方式解码。
 */
package com.sun.media.jai.codec;

public class JPEGDecodeParam {
}
