package app.overlay;

import com.umeng.a.a_2;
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
		a_2.a(CyvidexAndroid.instance, "clickGetGold");
		return false;
	}
}
