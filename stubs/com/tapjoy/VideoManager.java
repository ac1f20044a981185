// Stand-in for the Tapjoy SDK's video manager: only the state VideoGetTask reads and writes; no videos exist here.
package com.tapjoy;

import android.graphics.Bitmap;

import java.util.Hashtable;
import java.util.Vector;

class VideoManager {
	interface VideoNotifier {
		void videoReady();
		void videoError(int code);
	}

	static VideoNotifier videoNotifier;
	static Bitmap watermarkImage;
	boolean gettingVideos, cacheVideos;
	Hashtable cachedVideos = new Hashtable(), uncachedVideos = new Hashtable();
	Vector videoCacheQueue = new Vector();

	boolean handleGetVideosResponse(String response) {
		return false;
	}

	void updateVideoList() {
	}

	void loadCachedVideos() {
	}

	void updateCachedVideos() {
	}

	void buildCacheQueue() {
	}

	void cacheVideo(String url) {
	}

	void finishVideoInit() {
	}
}
