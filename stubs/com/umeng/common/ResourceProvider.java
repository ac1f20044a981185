// Stand-in for Umeng's ResourceProvider: looks an id up by name in the app's own resources (0 if absent).
package com.umeng.common;

import android.content.Context;

public class ResourceProvider {
	private final Context context;

	private ResourceProvider(Context context) {
		this.context = context;
	}

	public static ResourceProvider getInstance(Context context) {
		return new ResourceProvider(context);
	}

	public int getId(String name) {
		return context.getResources().getIdentifier(name, "id", context.getPackageName());
	}
}
