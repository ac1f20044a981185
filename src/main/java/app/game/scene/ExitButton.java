/*
 * Button that ends the application through Gdx.app.exit on every press; it keeps the
 * MoreGameScreen it was built with.
 */
package app.game.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

class ExitButton extends Image
{
	final MoreGameScreen owner;
	ExitButton(MoreGameScreen owner, TextureRegion region, Scaling scaling, int align, String name) {
		super(region, scaling, align, name);
		this.owner = owner;
	}
	
	@Override
	public boolean touchDown (float x, float y, int pointer) {
		Gdx.app.exit();
		// false leaves the touch unclaimed for actors beneath.
		return false;
	}
}
