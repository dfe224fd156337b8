/*
 * 替身：代替 JCom（Java-COM 桥）的 ReleaseManager。没有 COM 对象要释放，只供 IDispatch 的构造使用。
 */
package jp.ne.so_net.ga2.no_ji.jcom;

public class ReleaseManager {
}
