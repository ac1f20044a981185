// Stand-in for the Tapjoy SDK's obfuscated m (the tap-points notifier).
package com.tapjoy;

public interface m {
	/** 取得点数成功 */
	public void a(String currency, int total);

	/** 取得点数失败 */
	public void a(String error);
}
