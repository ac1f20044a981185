/*
 * Hides or shows the static banner ad view by message code: 0 sets it GONE, 1 sets it VISIBLE, and
 * other codes are ignored.
 */
package cyvidex.main;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class AdVisibilityHandler extends Handler {

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                CyvidexAndroid.adView.setVisibility(View.GONE);
                break;
            case 1:
                CyvidexAndroid.adView.setVisibility(View.VISIBLE);
                break;
        }
    }

}
