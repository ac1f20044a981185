// Stand-in for the in-app billing sample's ("Dungeons") PurchaseObserver: the four callbacks, delivered through the observer's Handler.
package com.android.billing;

import android.app.Activity;
import android.os.Handler;

public abstract class PurchaseObserver {
	private final Handler handler;

	/**
	 * Ignores the activity, which the billing sample's observer keeps for starting the purchase
	 * page.
	 */
	public PurchaseObserver(Activity activity, Handler handler) {
		this.handler = handler;
	}

	public abstract void onBillingSupported(boolean supported);

	public abstract void onPurchaseStateChange(Consts.PurchaseState purchaseState, String itemId, int quantity, long purchaseTime, String developerPayload);

	public abstract void onRequestPurchaseResponse(BillingService.RequestPurchase request, Consts.ResponseCode responseCode);

	public abstract void onRestoreTransactionsResponse(BillingService.RestoreTransactions request, Consts.ResponseCode responseCode);

	void post(Runnable r) {
		if (handler != null) handler.post(r);
		else r.run();
	}
}
