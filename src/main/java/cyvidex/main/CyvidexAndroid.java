/*
 * Entry activity that builds a full-screen window with the libGDX game view in a RelativeLayout
 * and a banner ad pinned to its top-right corner. It publishes itself, a DialogHandler and the ad
 * view through static fields so other code can reach them. setAdVisible posts a message to a
 * static handler that changes the ad's visibility, so it needs onCreate to have set adView first.
 */
package cyvidex.main;

import app.game.MainGame;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.tapjoy.TapjoyConnect;

public class CyvidexAndroid extends AndroidApplication {
    public static DialogHandler dialogHandler;
    public static Activity activity;
    public static AdView adView;
    protected static Handler adHandler;

    static {
        // Built in the static initializer, so the handler binds to the looper of the thread that
        // loads this class.
        adHandler = new AdVisibilityHandler();
    }

    public static void setAdVisible(boolean visible) {
        // Posting instead of calling setVisibility directly lets any thread request the change; 1
        // shows the ad and 0 hides it.
        adHandler.sendEmptyMessage(visible ? 1 : 0);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        dialogHandler = new DialogHandler(this);

        TapjoyConnect.requestTapjoyConnect(this, "YOUR_TAPJOY_APP_ID", "YOUR_TAPJOY_SECRET_KEY");

        RelativeLayout layout = new RelativeLayout(this);
        // Window features must be requested before setContentView, which comes later in this
        // method.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        View gameView = initializeForView(new MainGame(), false);

        // google banner ads
        adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
        adView.loadAd(new AdRequest());

        layout.addView(gameView);
        // The ad keeps its natural size and sits over the game view at the top-right, since it is
        // added after the game view.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layout.addView(adView, params);
        setContentView(layout);

        // The ad starts hidden until game code calls setAdVisible(true).
        setAdVisible(false);
    }
}
