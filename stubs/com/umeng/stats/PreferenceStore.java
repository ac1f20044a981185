// Stand-in for Umeng's preference store: the host's own SharedPreferences file "umeng_stats".
package com.umeng.stats;

import android.content.Context;
import android.content.SharedPreferences;

class PreferenceStore {
	static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences("umeng_stats", Context.MODE_PRIVATE);
	}
}
