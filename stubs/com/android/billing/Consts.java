// Stand-in for the in-app billing sample's ("Dungeons") Consts: the codes and states the game compares with, plus the one failure code the stand-in answers with.
package com.android.billing;

public class Consts {
	public enum ResponseCode {
		RESULT_OK, RESULT_USER_CANCELED, RESULT_BILLING_UNAVAILABLE
	}

	/**
	 * Only PURCHASED here; the sample's PurchaseState also has CANCELED and REFUNDED.
	 */
	public enum PurchaseState {
		PURCHASED
	}
}
