/*
 * Draws its region centred horizontally on x and raised by half its height above y, tinted by the
 * actor colour, and never reports a touch hit.
 */
package app.effect;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class TextureActor extends Actor {
	private TextureRegion region;
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		batch.setColor(color.r, color.g, color.b, color.a*1);
		batch.draw(region, x-region.getRegionWidth()/2, y+region.getRegionHeight()/2);
		
	}
	@Override
	public Actor hit(float x, float y) {
		return null;
	}

}
