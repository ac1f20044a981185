/*
 * Static entry points that forward start, event and stop calls to one shared ReportCore.
 */
package com.umeng.stats;

import android.content.Context;

public class Analytics {
    /**
     * Created once with the class, so start, reportEvent and stop all reach the same ReportCore.
     */
    private static final ReportCore core = new ReportCore();

    /**
     * 开始统计
     */
	public static void start(Context context) {
		core.start(context);
	}

    /**
     * 上报自定义事件
     */
	public static void reportEvent(Context context, String eventName) {
        core.reportEvent(context, eventName, null, -1L, 1);
	}

    /**
     * 结束统计
     */
	public static void stop(Context context) {
		core.stop(context);
	}
}
