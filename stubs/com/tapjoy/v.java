// Stand-in for the Tapjoy SDK's obfuscated v (its logging switch): the switch has no effect here.
package com.tapjoy;

public class v {
	public static void a(boolean enable) {
	}
}
