/*
 * Runnable that fetches the video list from the server, then either caches videos or loads a
 * watermark image, and reports through the static video notifier. The manager's gettingVideos flag
 * keeps runs apart. A task that finds the flag set waits up to ten seconds, then skips the fetch
 * but still runs the caching or watermark step. The flag is cleared at the end so later tasks can
 * proceed.
 */
package com.tapjoy;

import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.net.URL;
import java.net.URLConnection;

class VideoGetTask implements Runnable
{
	final VideoManager manager;
	private final boolean skipVideos;

	VideoGetTask(VideoManager manager, boolean skipVideos)
	{
		this.manager = manager;
		this.skipVideos = skipVideos;
	}
	
	@Override
	public void run()
	{
		// waited becomes 1 once any wait has happened, and it later selects the skip path.
		int waited;
		long waitingTime;
		String query;
		HttpRequester requester;
		String result;
		waited = 0;
		waitingTime = 0;
		// Keep waiting while another request for videos is active
		while (manager.gettingVideos){
			waited=1;
			try{
				// Let other items to get video
				TapjoyConfig.log("TapjoyVideo", "waiting for get videos to finish...");
				Thread.sleep(1000);
				waitingTime += 1000;
				// will wait for 10 seconds max 
				if (waitingTime >= 10000) {
					break;
				}
			}
			catch(Exception exception)
			{
			}
		}
		// Claims the flag so that tasks started meanwhile will wait.
		manager.gettingVideos = true;
		boolean gotVideos = false;
		if (waited != 0) {
			// Another request for videos was running, so this one is skipped.
			TapjoyConfig.log("TapjoyVideo", "*** skipping get videos ***");
			// Treated as success so the cache or watermark step still runs, but updateVideoList is
			// not called for this task.
			gotVideos = true;
		} else {
			query = RequestParams.getUrlParams();
			query = query + "&publisher_user_id=" + RequestParams.getUserId();
			requester = new HttpRequester();
			result = requester.getResponse("https://ws.tapjoyads.com/videos?", query);
		
			// A null or empty reply leaves gotVideos false, which leads to videoError(2) below.
			if (result != null && result.length() > 0){
				gotVideos = manager.handleGetVideosResponse(result);
			}
		}
		if (gotVideos){
			if (waited == 0) {
				manager.updateVideoList();
			}
			// When caching is enabled, cache videos instead of loading the watermark
			if (manager.cacheVideos && !skipVideos){
				manager.loadCachedVideos();
				// videoReady fires early when cached videos already exist; the queue is then
				// rebuilt, and only its first entry is cached here.
				if (manager.cachedVideos.size() > 0)
				{
					VideoManager.videoNotifier.videoReady();
				}
				manager.updateCachedVideos();
				manager.buildCacheQueue();
				if (manager.videoCacheQueue.size() > 0) {
					manager.cacheVideo((String) manager.videoCacheQueue.elementAt(0));
				}
			}
			else{
				String watermarkUrl = "https://s3.amazonaws.com/tapjoy/videos/assets/watermark.png";
				if (watermarkUrl != null && watermarkUrl.length() > 0) {
					try{
						URL url = new URL(watermarkUrl);
						URLConnection urlconnection = url.openConnection();
						urlconnection.setConnectTimeout(15000);
						urlconnection.setReadTimeout(25000);
						urlconnection.connect();
						// The bitmap is stored statically; on any exception it is not assigned,
						// and videoReady still fires.
						VideoManager.watermarkImage = BitmapFactory.decodeStream(url.openConnection().getInputStream());
					}
					catch (Exception exception){
						TapjoyConfig.logError("TapjoyVideo", "e: " + exception.toString());
					}
				}
				VideoManager.videoNotifier.videoReady();
				manager.finishVideoInit();
			}

			// With neither cached nor uncached videos, the whole external tjcache directory is
			// removed.
			if (manager.uncachedVideos.size() == 0 && manager.cachedVideos.size() == 0){
				TapjoyConfig.log("TapjoyVideo", "*** no videos returned ***");
				TapjoyConfig.log("TapjoyVideo", "*** delete cache directory ***");
				FileUtil.deleteDirectory(new File(Environment.getExternalStorageDirectory().toString() + "/tjcache/"));
			}
			TapjoyConfig.log("TapjoyVideo", "------------------------------");
			TapjoyConfig.log("TapjoyVideo", "------------------------------");
			TapjoyConfig.log("TapjoyVideo", "INIT DONE!");
			TapjoyConfig.log("TapjoyVideo", "------------------------------");
		} 
		else{
			VideoManager.videoNotifier.videoError(2);
		}
		// Reached on both the success path and the error path.
		manager.gettingVideos = false;
		return;
	}
}
