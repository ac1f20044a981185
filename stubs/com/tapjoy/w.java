// Stand-in for the Tapjoy SDK's obfuscated w (the earned-points notifier).
package com.tapjoy;

public interface w {
	/** 用户在积分墙赚到点数 */
	public void a(int earned);
}
