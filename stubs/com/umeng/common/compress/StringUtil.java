// Stand-in for Umeng's StringUtil: the null-or-empty check DeflateUtils uses.
package com.umeng.common.compress;

class StringUtil {
	static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}
}
