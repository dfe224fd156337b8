/*
 * 替身：代替 JCom（Java-COM 桥）的 JComException。
 */
package jp.ne.so_net.ga2.no_ji.jcom;

public class JComException extends Exception {
	public JComException(String message) {
		super(message);
	}
}
