// Stand-in for the Tapjoy SDK's obfuscated e (the connect instance): no offer server exists here,
// so a points query fails at once, the offer wall opens nothing, and earned points come only from a test's own call on the remembered notifier.
package com.tapjoy;

public class e {
	private static final e instance = new e();
	/** 最后登记的赚点通知 */
	public w earnedNotifier;

	public static e a() {
		return instance;
	}

	public void a(m notifier) {
		notifier.a("No offer server here");
	}

	public void a(w notifier) {
		earnedNotifier = notifier;
	}

	public void b() {
	}

	public void c() {
		earnedNotifier = null;
	}
}
