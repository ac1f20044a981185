/*
 * Single-method callback through which a caller receives a JSONObject response.
 */
package com.umeng.stats;

import org.json.JSONObject;

public interface JsonCallback {
    public void onResult(JSONObject response);
}
