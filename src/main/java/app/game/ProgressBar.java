/*
 * Actor that draws a border, with a fill region clipped to a fraction of its width over it.
 * setProgress turns a fraction into a pixel width, and draw trims the fill region to that width
 * and draws it at the actor's position. A region that is null or has no texture is not drawn.
 */
package app.game;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class ProgressBar extends Actor {
	private TextureRegion trackRegion, fillRegion;
	private float fullWidth, fullHeight;
	private int maxValue = 100, currentValue = 0, currentWidth = 0;

public ProgressBar(String name, TextureRegion border, TextureRegion progress) {
		super(name);
		if (progress != null && progress.getTexture() != null) {
			fillRegion = progress;
			fullWidth = progress.getRegionWidth();
			fullHeight = height;
		}
		if (border != null && border.getTexture() != null) {
			trackRegion = border;
			width = border.getRegionWidth();
			height = border.getRegionHeight();
		}
	}

	public void setProgress(float percent) {
		// Example: fullWidth 200 and percent 0.35 give 70 pixels; the int cast truncates any
		// fraction.
		currentWidth = (int) (fullWidth * percent);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if (trackRegion != null && trackRegion.getTexture() != null) {
			batch.draw(trackRegion, x, y, trackRegion.getRegionWidth(), trackRegion.getRegionHeight());
		}
		if (fillRegion != null && fillRegion.getTexture() != null) {
			// The width is applied to the fill region on every draw; before any setProgress call,
			// currentWidth is 0.
			fillRegion.setRegionWidth(currentWidth);
			batch.draw(fillRegion, x, y);
		}
	}

	@Override
	public Actor hit(float x, float y) {
		return null;
	}
}
