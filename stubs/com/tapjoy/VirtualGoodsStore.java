// Stand-in for the Tapjoy SDK's VirtualGoodsStore: only what PointsFetchTask calls; no account answer is ever understood.
package com.tapjoy;

class VirtualGoodsStore {
	interface PointsNotifier {
		void pointsFailed(String error);
	}

	static PointsNotifier pointsNotifier;

	static boolean handleUserAccountResponse(VirtualGoodsStore store, String response) {
		return false;
	}
}
