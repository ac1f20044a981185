// Stand-in for the Tapjoy SDK's HTTP helper: it reaches no server and always answers null (failure).
package com.tapjoy;

class HttpRequester {
	String getResponse(String url, String query) {
		return null;
	}
}
