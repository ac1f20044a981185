/*
 * Revive button on the countdown stage: at rank levels 2 and 3 it revives for 5 coins when the
 * player has them, and otherwise opens the not-enough-coins window; other rank levels ignore the
 * touch.
 */
package app.overlay;

import app.game.GameSettings;
import app.game.ItemStore;

import com.umeng.stats.Analytics;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

import cyvidex.main.CyvidexAndroid;

class ReviveButton extends Image
{
	final ReviveScreen reviveScreen;

	ReviveButton(ReviveScreen reviveScreen, TextureRegion region, Scaling scaling, int align, String name) {
		super(region, scaling, align, name);
		this.reviveScreen = reviveScreen;
	}

	@Override
	public boolean touchDown(float x, float y, int pointer)
	{
		switch (GameSettings.rankLevel)
		{
			case 2:
			case 3:
				// reviving costs 5 coins
				if (ItemStore.coinCount >= 5)
				{
					reviveScreen.revive();
					// The 5 coins are deducted and saved only after the revive call, e.g. 7 coins
					// leave 2.
					ItemStore.coinCount -= 5;
					ItemStore.saveItems();
					Analytics.reportEvent(CyvidexAndroid.activity, "gameover_relive");
				} else
					reviveScreen.setState(reviveScreen.stateConfirm);
				break;
			default:
				break;
		}

		return false;
	}
}
