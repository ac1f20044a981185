// Stand-in for the Tapjoy SDK's FileUtil: deletes a directory and everything in it.
package com.tapjoy;

import java.io.File;

class FileUtil {
	static boolean deleteDirectory(File dir) {
		File[] files = dir.listFiles();
		if (files != null) {
			for (File f : files) {
				if (f.isDirectory()) deleteDirectory(f);
				else f.delete();
			}
		}
		return dir.delete();
	}
}
