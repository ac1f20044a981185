// Stand-in for the in-app billing sample's ("Dungeons") BillingService: there is no Market here, so billing is
// unsupported and every purchase request is answered RESULT_BILLING_UNAVAILABLE; it never reports a purchase.
package com.android.billing;

import android.content.Context;

public class BillingService {
	public static class RequestPurchase {
		public String mProductId;

		public RequestPurchase(String productId) {
			mProductId = productId;
		}
	}

	public static class RestoreTransactions {
	}

	public void setContext(Context context) {
	}

	public boolean checkBillingSupported() {
		ResponseHandler.billingSupported(false);
		return false;
	}

	public boolean requestPurchase(String productId, String developerPayload) {
		ResponseHandler.responseCodeReceived(new RequestPurchase(productId), Consts.ResponseCode.RESULT_BILLING_UNAVAILABLE);
		return false;
	}

	public void unbind() {
	}
}
