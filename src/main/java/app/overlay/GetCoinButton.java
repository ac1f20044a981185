/*
 * Get-coins button of ReviveScreen's not-enough-coins window: a touch switches the revive screen
 * to its store state, which routes input to the shop, then reports a "clickGetGold" analytics
 * event.
 */
package app.overlay;

import com.umeng.stats.Analytics;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

import cyvidex.main.CyvidexAndroid;

class GetCoinButton extends Image
{
	final ReviveScreen reviveScreen;

	GetCoinButton(ReviveScreen reviveScreen, TextureRegion region, Scaling scaling, int align, String name) {
		super(region, scaling, align, name);
		this.reviveScreen = reviveScreen;
	}

	@Override
	public boolean touchDown(float x, float y, int pointer)
	{
		reviveScreen.openStore();
		Analytics.reportEvent(CyvidexAndroid.activity, "clickGetGold");
		return false;
	}
}
