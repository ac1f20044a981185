// Stand-in for the in-app billing sample's ("Dungeons") ResponseHandler: keeps the one registered observer and passes the stand-in's answers to it.
package com.android.billing;

public class ResponseHandler {
	private static PurchaseObserver observer;

	public static void register(PurchaseObserver o) {
		observer = o;
	}

	public static void unregister(PurchaseObserver o) {
		// Clears only the observer passed in; the sample's unregister clears any observer.
		if (observer == o) observer = null;
	}

	static void billingSupported(final boolean supported) {
		final PurchaseObserver o = observer;
		if (o == null) return;
		o.post(new Runnable() {
			public void run() {
				o.onBillingSupported(supported);
			}
		});
	}

	static void responseCodeReceived(final BillingService.RequestPurchase request, final Consts.ResponseCode code) {
		final PurchaseObserver o = observer;
		if (o == null) return;
		o.post(new Runnable() {
			public void run() {
				o.onRequestPurchaseResponse(request, code);
			}
		});
	}
}
