/*
 * Keeps up to four long IDs in memory and stores them in shared preferences under one key as a
 * comma-separated string. load parses that string back, push drops the oldest entry when the queue
 * is full, pop takes the newest, and save writes the string or removes the key when there is
 * nothing to store.
 */
package com.umeng.stats;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Vector;

/**
 * 用于实现一个存储长整型数值的队列功能
 * 
 */
class LongQueue {
    private Vector ids;
    private String key;
    private Context context;

	public LongQueue(Context context, String key) {
        ids = new Vector(4);
		this.context = context;
		this.key = key;
	}

	/**
	 * A missing or empty preference yields an empty queue; entries pass through push, so only the
	 * last four parsed values survive.
	 */
	public static LongQueue load(Context context, String key) {
        String value = PreferenceStore.getPreferences(context).getString(key, null);
		LongQueue queue = new LongQueue(context, key);
		if (!TextUtils.isEmpty(value)) {
            // For "5, x, ,7" the values 5 and 7 are pushed, while "x" fails to parse and the blank
            // entry is skipped.
            String parts[] = value.split(",");
			for (String v : parts) {
                v = v.trim();
				if (!TextUtils.isEmpty(v)) {
                    Long id = -1L;
					try {
						id = Long.parseLong(v);
					}
					catch (Exception e) {
						continue;
					}
					queue.push(id);
				}
			}
		}
		return queue;
	}

	public Long pop() {
        int size = ids.size();
		if (size <= 0) {
            // -1 stands for an empty queue, so callers cannot tell it apart from a stored -1.
            return -1l;
		}
        return (Long) ids.remove(size - 1);

	}

	public void push(Long id) {
		// Removes from the front, the oldest entry, until there is room; pushing 1 through 5
		// leaves 2, 3, 4, 5.
		while (ids.size() >= 4) {
			ids.remove(0);
		}
		ids.add(id);
	}

    public void save() {
        String value = toString();
        SharedPreferences.Editor editor = PreferenceStore.getPreferences(context).edit();
		if (TextUtils.isEmpty(value)) {
            editor.remove(key).commit();
		}
		else {
			editor.putString(key, value).commit();
		}
	}

	@Override
	public String toString() {
        int size = ids.size();
		// Returning null for an empty queue is what makes save remove the key.
		if (size <= 0) {
			return null;
		}
        StringBuffer sb = new StringBuffer(4);
		for (int i = 0; i < size; i++) {
			sb.append(ids.get(i));
			if (i != size - 1) {
				sb.append(",");
			}
		}
		ids.clear();
		return sb.toString();
	}
}
