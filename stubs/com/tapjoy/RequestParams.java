// Stand-in for the Tapjoy SDK's request parameters: there is no Tapjoy session here, so they are empty.
package com.tapjoy;

class RequestParams {
	static String getUrlParams() {
		return "";
	}

	static String getUserId() {
		return "";
	}
}
