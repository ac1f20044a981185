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

	VideoGetTask(VideoManager videomanager, boolean flag)
	{
		manager = videomanager;
		skipVideos = flag;
	}
	
	@Override
	public void run()
	{
		int j;
		long waitingTime;
		String query;
		HttpRequester getData;
		String result;
		j = 0;
		waitingTime = 0;
		// Keep waiting while another request for videos is active
		while (manager.gettingVideos){
			j=1;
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
		manager.gettingVideos = true;
		boolean flag2 = false;
		if (j != 0) {
			// Another request for videos was running, so this one is skipped.
			TapjoyConfig.log("TapjoyVideo", "*** skipping get videos ***");
			flag2 = true;
		} else {
			query = RequestParams.getUrlParams();
			query = query + "&publisher_user_id=" + RequestParams.getUserId();
			getData = new HttpRequester();
			result = getData.getResponse("https://ws.tapjoyads.com/videos?", query);
		
			if (result != null && result.length() > 0){
				flag2 = manager.handleGetVideosResponse(result);
			}
		}
		if (flag2){
			if (j == 0) {
				manager.updateVideoList();
			}
			// When caching is enabled, cache videos instead of loading the watermark
			if (manager.cacheVideos && !skipVideos){
				manager.loadCachedVideos();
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
						URL get = new URL(watermarkUrl);
						URLConnection urlconnection = get.openConnection();
						urlconnection.setConnectTimeout(15000);
						urlconnection.setReadTimeout(25000);
						urlconnection.connect();
						VideoManager.watermarkImage = BitmapFactory.decodeStream(get.openConnection().getInputStream());
					}
					catch (Exception exception1){
						TapjoyConfig.logError("TapjoyVideo", "e: " + exception1.toString());
					}
				}
				VideoManager.videoNotifier.videoReady();
				manager.finishVideoInit();
			}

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
		manager.gettingVideos = false;
		return;
	}
}
