// Stand-in for Umeng's stats core: an event is recorded only in the host's log; nothing is sent.
package com.umeng.stats;

import android.content.Context;
import android.util.Log;

class ReportCore {
	void start(Context context) {
	}

	void reportEvent(Context context, String event, String label, long value, int count) {
		Log.i("ReportCore", event);
	}

	void stop(Context context) {
	}
}
