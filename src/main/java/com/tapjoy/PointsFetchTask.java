package com.tapjoy;

class PointsFetchTask implements Runnable
{
	final VirtualGoodsStore owner;

	PointsFetchTask(VirtualGoodsStore store)
	{
		owner = store;
	}

	@Override
	public void run()
	{
		String url = "https://ws.tapjoyads.com/get_vg_store_items/user_account?";
		String query = (new StringBuilder(String.valueOf(RequestParams.getUrlParams()))).append("&publisher_user_id=").append(RequestParams.getUserId()).toString();
		HttpRequester getData = new HttpRequester();
		url = getData.getResponse(url, query);

		boolean success;
		if (url != null) {
			success = VirtualGoodsStore.handleUserAccountResponse(owner, url);
		} else {
			success = false;
		}
		if (!success) {
			VirtualGoodsStore.pointsNotifier.pointsFailed("Failed to retrieve points from server");
		}
	}
}
