// Stand-in for the Tapjoy SDK's log helpers: they write to the host's log.
package com.tapjoy;

import android.util.Log;

class TapjoyConfig {
	static void log(String tag, String msg) {
		Log.d(tag, msg);
	}

	static void logError(String tag, String msg) {
		Log.e(tag, msg);
	}
}
