/*
 * Opens a URL by having the static CyvidexAndroid.activity start an ACTION_VIEW intent, so that
 * activity must be set before any call.
 */
package cyvidex.common.util;

import android.content.Intent;
import android.net.Uri;

import cyvidex.main.CyvidexAndroid;

public class Links {
    public static void openUrl(String url) {
        CyvidexAndroid.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
