/*
 * Runnable that fetches the user's account data from the server, hands the reply to the store's
 * static handler, and notifies the points listener if that fails.
 */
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
		String query = RequestParams.getUrlParams() + "&publisher_user_id=" + RequestParams.getUserId();
		HttpRequester requester = new HttpRequester();
		String response = requester.getResponse(url, query);

		// A null response and a handler result of false both count as failure.
		boolean success;
		if (response != null) {
			success = VirtualGoodsStore.handleUserAccountResponse(owner, response);
		} else {
			success = false;
		}
		if (!success) {
			VirtualGoodsStore.pointsNotifier.pointsFailed("Failed to retrieve points from server");
		}
	}
}
